/*
 * Static helpers for showing images in ImageViews and for opening a WeChat mini program. Resource
 * images are set directly, with an Integer tag recording the current one so that two images can be
 * toggled. Remote images go through the shared ImageLoader using the application's display
 * options.
 */
package com.talmenia.app.util.otherutil;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.BuildConfig;
import com.talmenia.app.DemoApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 图片显示、微信小程序跳转等静态工具。
 */
public class StaticUtils {

    /**
     * 微信小程序原始 ID
     */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * 显示本地图片
     */
    public static void setImageDrawabl(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 显示本地图片并记下当前图片，供 setImageDrawabltwo 切换
     */
    public static void setImageDrawablone(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        // The resource id is stored as the view's tag, replacing any tag set by other code.
        imageView.setTag(resId);
    }

    /**
     * 在两张本地图片间切换：当前是 firstId 时换成 secondId，否则换成 firstId
     */
    public static void setImageDrawabltwo(ImageView imageView, int firstId, int secondId) {
        Object tag = imageView.getTag();
        // A tag equal to firstId switches to secondId; any other tag, including none, shows
        // firstId. With firstId 5 and secondId 7, repeated calls show 5, then 7, then 5.
        int resId = (tag instanceof Integer && (Integer) tag == firstId) ? secondId : firstId;
        setImageDrawablone(imageView, resId);
    }

    /**
     * 显示服务器图片（相对路径，前面加 BcdStatic.URL_UrlitemImgs）
     */
    public static void setImageViewimgForUrlImgs(ImageView imageView, String url) {
        // The relative path is appended directly to BcdStatic.URL_UrlitemImgs, with no separator
        // added.
        ImageLoader.getInstance().displayImage(BcdStatic.URL_UrlitemImgs + url, imageView,
                DemoApplication.getInstance().options());
    }

    /**
     * 显示头像（完整地址）
     */
    public static void setImageViewimgForAvatar(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView,
                DemoApplication.getInstance().optionsAvatar());
    }

    /**
     * 显示微信头像（完整地址）
     */
    public static void setImageViewimgForWxAvatar(ImageView imageView, String url) {
        setImageViewimgForAvatar(imageView, url);
    }

    /**
     * 打开微信小程序的 path 页面
     */
    public static void startForApple(Context context, String path) {
        // Returns without sending anything when EduolGetUtil.isWeixinAvilible reports false.
        if (!EduolGetUtil.isWeixinAvilible(context)) {
            return;
        }
        // A new API object is created on each call from the app id in BuildConfig. The request
        // opens path in the release build of the mini program named by MINI_PROGRAM_ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, BuildConfig.WECHATID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 是否安装了微信（未安装时会提示）
     */
    public static boolean isWeixinAvilible() {
        return EduolGetUtil.isWeixinAvilible(DemoApplication.getContext());
    }
}
