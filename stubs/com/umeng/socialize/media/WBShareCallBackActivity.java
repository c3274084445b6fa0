// Stand-in for the UMeng share SDK (not served): Weibo's callback screen, a plain activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
