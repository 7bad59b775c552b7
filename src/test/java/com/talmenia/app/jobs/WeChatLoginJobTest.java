/*
 * Runs WeChat login without WeChat. weChatLogin() registers a fake WeChat package, taps WeChat on
 * the login screen, and then sends the SDK's auth reply through MMessageActV2. That starts the
 * app's WXEntryActivity, which opens the phone-binding screen WCLgoinAct_. bind() fills that form
 * and submits it. The tests bind a new phone with an SMS code, bind an existing account only with
 * its right password, and check that one-tap login falls back to the password login screen.
 */
package com.talmenia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.activity.login.WCLgoinAct_;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in with WeChat and bind a phone; one-tap login (not available here: the password login opens). */
public class WeChatLoginJobTest extends JobTestBase {

    /** From the launcher with nobody signed in, taps WeChat on the login screen; WeChat grants it and the phone binding opens. */
    private static WCLgoinAct_ weChatLogin(String code) {
        // With the agreement accepted and nobody signed in, the splash goes to the login screen.
        acceptAgreement();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b")};
        // Installs a package named com.tencent.mm carrying a signature, so package-manager lookups
        // for WeChat find it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        LoginAct_ login = follow(Robolectric.buildActivity(AppSplashActivity.class).setup().get(), LoginAct_.class);
        login.findViewById(R.id.wechat_login).performClick();
        // WeChat's answer: the SDK's channel starts the app's WXEntryActivity with the SendAuth reply
        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful auth reply carrying the caller's code and a fixed state string.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_xkw_crgk";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        // The bundle carries the serialized reply together with the token key that the SDK's
        // channel puts alongside it.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Overriding getPackageName makes the message appear to come from WeChat's package.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The intent MMessageActV2 started is taken from the queue and used to build
        // WXEntryActivity, which handles the reply.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return follow(entry, WCLgoinAct_.class);
    }

    private static void bind(WCLgoinAct_ bind, String phone, String code, String password) {
        ((EditText) bind.findViewById(R.id.login_wc_phone_edit)).setText(phone);
        ((EditText) bind.findViewById(R.id.login_wc_code_edit)).setText(code);
        ((EditText) bind.findViewById(R.id.login_wc_pwd_edit)).setText(password);
        bind.findViewById(R.id.bind_wc).performClick();
    }

    @Test
    public void weChatLoginBindsANewPhoneAndSignsIn() {
        WCLgoinAct_ bind = weChatLogin("071Abc");
        ((EditText) bind.findViewById(R.id.login_wc_phone_edit)).setText("13700000019");
        // The code request goes out before bind(), and the code the server recorded is then typed
        // into the form.
        bind.findViewById(R.id.rg_getiponenum).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode("13700000019") != null);
        bind(bind, "13700000019", server.lastSmsCode("13700000019"), "wx1919");
        // A successful binding goes straight to Home, not through the splash.
        follow(bind, HomeMainActivity_.class);
        assertSignedIn();
        assertEquals("13700000019", DemoApplication.getInstance().getUserInfo().getAccount());
    }

    @Test
    public void oldAccountBindsOnlyWithItsPassword() {
        WCLgoinAct_ bind = weChatLogin("081Xyz");
        // btn_old_user switches the form to existing-account mode, where the code is left empty
        // and the password is checked.
        bind.findViewById(R.id.btn_old_user).performClick();
        bind(bind, PHONE, "", "wrong");
        waitFor("the refusal", () -> "账号或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A refused binding signs nobody in and keeps the form open.
        assertNull(DemoApplication.getInstance().getUserInfo());

        bind(bind, PHONE, "", PASSWORD);
        follow(bind, HomeMainActivity_.class);
        assertSignedIn();
        // The binding signs in as the existing PHONE account, whose id is "1".
        assertEquals("1", DemoApplication.getInstance().getUserInfo().getId());
    }

    @Test
    public void oneTapLoginIsNotAvailableSoThePasswordLoginOpens() {
        HomeMainActivity_ home = openHome();
        // Signs out in memory only, so the tap below starts a login.
        DemoApplication.getInstance().setUserInfor(null);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Earlier starts are cleared so that follow() finds the login screen and not something
        // Home opened before.
        shadowOf(home).clearNextStartedActivities(); // what Home opened on its way
        openTab(home, 1).findViewById(R.id.xrs_xrs_live_back).performClick();
        // Declining the custom prompt leads on to the password login screen.
        EduolGetUtil.getCustomPromptsDalog(home).findViewById(R.id.popgg_btn_No).performClick();
        LoginAct_ login = follow(home, LoginAct_.class);
        ((EditText) login.findViewById(R.id.login_ipnumber)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        // Password login then completes through the splash as usual.
        follow(login, AppSplashActivity.class);
        assertSignedIn();
    }
}
