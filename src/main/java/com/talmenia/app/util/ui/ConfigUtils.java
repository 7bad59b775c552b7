/*
 * Sets up the theme of the SSO SDK's one-tap login authorization page using fixed values for the
 * navigation bar, logo, phone number field, login button, clause text, privacy checkbox and
 * slogan. The only input it reads is the context, which supplies the screen height used to place
 * the slogan. It returns the builder without building it, so a caller can change more settings
 * first.
 */
package com.talmenia.app.util.ui;

import android.content.Context;
import android.graphics.Color;

import com.cmic.sso.sdk.AuthThemeConfig;

public class ConfigUtils {

    public static AuthThemeConfig.Builder getAuthThemeConfigBuilderFromSp(Context context) {
        AuthThemeConfig.Builder builder = new AuthThemeConfig.Builder();
        // The vertical offsets stack the elements from top to bottom: the logo at 60 with a height
        // of 70, the number field at 180, the login button at 220 and the privacy row at 285. The
        // slogan is placed relative to the screen height, 115 above it, so a height of 1920 gives
        // 1805.
        builder
                // 设置授权页导航条
                .setNavColor(Color.parseColor("#000000")).setNavText("登录").setNavReturnImgPath("left")
                // Logo相关配置
                .setLogoImgPath("one_key_login_logo")
                .setLogoWidthDip(70)
                .setLogoHeightDip(70)
                .setLogoOffsetY(60)
                .setLogoHidden(false)
                // 号码相关配置
                .setNumberColor(Color.parseColor("#333333"))
                // 切换按钮相关配置
                .setSwitchAccTextColor(Color.parseColor("#000000"))
                .setSwitchAccHidden(true)
                .setNumFieldOffsetY(180)
                // 登录按钮相关配置
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnBackground(Color.parseColor("#18bc9a"))
                .setLogBtnOffsetY(220)
                // 条款相关配置
                .setCLAUSE_NAME("")
                .setCLAUSE_URL("")
                .setCLAUSE_BASE_COLOR(Color.parseColor("#999999"))
                .setCLAUSE_COLOR(Color.parseColor("#18bc9a"))
                // 勾选框相关配置
                .setUncheckedImgPath("umcsdk_checkbox_u")
                .setCheckedImgPath("one_key_check_img")
                .setPrivacyOffsetY(285)
                // Slogan相关配置
                .setSloganTextColor(Color.parseColor("#000000"))
                .setSloganOffsetY(AbScreenUtils.getScreenHeight(context,true)-115)
        ;
        return builder;
    }

}
