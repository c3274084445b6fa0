/*
 * Empty subclass, so all Weibo share callback handling comes from the Umeng parent.
 */
package com.galtavia.luokewang.pay;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
