/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity without changes.
 */
package com.galtavia.luokewang.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
