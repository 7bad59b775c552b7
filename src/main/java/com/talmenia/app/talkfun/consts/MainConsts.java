package com.talmenia.app.talkfun.consts;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 欢拓直播相关常量
 */
public class MainConsts {

    /**
     * 直播间登录接口（返回 {code, msg, data:{access_token}}）；设置了服务器时由 DemoApplication 改指向它
     */
    public static String LIVE_LOGIN_URL = "https://open.talkfun.example/live/login";

    private static boolean isConnected = true;

    /**
     * 直播间登录地址
     *
     * @param roomId   房间号
     * @param pwd      房间密码
     * @param nickName 昵称
     * @param role     角色
     */
    public static String getLiveLogInUrl(String roomId, String pwd, String nickName, int role) {
        try {
            return LIVE_LOGIN_URL + "?roomid=" + roomId
                    + "&pwd=" + URLEncoder.encode(pwd, "UTF-8")
                    + "&nickname=" + URLEncoder.encode(nickName, "UTF-8")
                    + "&role=" + role;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 网络是否连接（由 NetworkChangeReceiver 更新）
     */
    public static void setIsConnected(boolean connected) {
        isConnected = connected;
    }
}
