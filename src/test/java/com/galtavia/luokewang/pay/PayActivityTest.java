/*
 * Checks the payment round trip. PayActivity is started for an order and must show its number and
 * amount, and clicking pay must send WeChat a PayReq. A Robolectric shadow of WXAPIFactory wraps
 * the SDK's IWXAPI in a proxy that records the request. The test checks its fixed fields, its
 * timestamp and an MD5 sign recomputed over its fields. Two WeChat answers are then replayed to
 * WXPayEntryActivity through the SDK's message channel, giving the failure text and then the
 * success text. The success screen's button must open StoreActivity on the order list URL.
 */
package com.galtavia.luokewang.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.StoreActivity;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

/** The pay screen sends WeChat a PayReq built from the PAY answer; WeChat's answer shows on the pay result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** Hands the app the SDK's own IWXAPI, recording the request sent through it (no WeChat app here: nothing is sent). */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
    public static class SentReq {
        /**
         * Holds the last request passed to sendReq. It is static so the shadow and the test share
         * it, and the test clears it before clicking pay.
         */
        static BaseReq sent;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // The three-argument overload is called here, while only the two-argument one is
            // shadowed, so the call reaches the SDK and does not loop back into this method.
            final IWXAPI real = WXAPIFactory.createWXAPI(context, appId, true);
            // Every IWXAPI call is passed on to the real object. sendReq is recorded first, so the
            // app still gets the SDK's own results.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getName().equals("sendReq")) {
                                sent = (BaseReq) args[0];
                            }
                            return method.invoke(real, args);
                        }
                    });
        }
    }

    @Test
    @Config(shadows = SentReq.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
    public void payRequestAndPayResult() throws Exception {
        AppDriver app = new AppDriver().login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_id", "9002").putExtra("moery", "59.00").putExtra("order_num", "LK202405020002");
        app.start(PayActivity.class, intent);
        assertEquals("LK202405020002", app.text("pay_tv_orderNum"));
        assertEquals("59.00", app.text("pay_tv_morey"));
        // Cleared so the until condition can only be met by a request sent after this click.
        SentReq.sent = null;
        app.click("pay_btnPay").until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SentReq.sent != null;
            }
        });
        PayReq req = (PayReq) SentReq.sent;
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        // timeStamp is in seconds and must lie within 60 seconds of the test clock. The message
        // shows the value if the check fails.
        assertTrue(req.timeStamp, Math.abs(Long.parseLong(req.timeStamp) - System.currentTimeMillis() / 1000) < 60);
        // The sign is rebuilt from the request's own fields as key=value pairs in alphabetical key
        // order, with the merchant key appended last.
        String signed = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=stubserver-merchant-key";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        // BigInteger drops leading zero bytes, and %032X pads back to 32 upper-case hex digits.
        // For example, a digest starting 0x0A gives "0A…".
        assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);

        // The token is read now because the order-list URL checked at the end must carry it.
        String token = new SPUtil(RuntimeEnvironment.getApplication(), "sp").getString("token", "");
        weChatAnswers(app, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", app.text("payResult_tv"));
        // Going back leaves the failure result screen before the second, successful answer is
        // replayed.
        app.back();
        weChatAnswers(app, BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", app.text("payResult_tv"));
        app.click("payResult_btn");
        assertTrue(app.top() instanceof StoreActivity);
        assertEquals(UrlAddress.PICHOST + "/Mobile/Order/order_list?token=" + token,
                app.top().getIntent().getStringExtra("bookUrl"));
    }

    /** Plays WeChat's answer after a payment: the intent it sends, built with the SDK's own message channel. */
    private static void weChatAnswers(AppDriver app, int errCode) {
        // A PayResp with the given errCode is written into a bundle along with a token key entry.
        // It is addressed to WXPayEntryActivity in this app's package and sent with MMessageActV2.
        // settle then lets the started screen run.
        Context context = app.top();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(context, args);
        app.settle();
    }
}
