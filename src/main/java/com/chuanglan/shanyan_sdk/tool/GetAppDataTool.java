/*
 * Static helpers that read facts about the running app and device. They return the package name
 * and an uppercase MD5 hex fingerprint of the first signing certificate. They also check whether a
 * permission is granted and give the screen size in pixels or density-independent units. Both
 * package lookups return "-1" when the package info can't be read.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chuanglan.shanyan_sdk.utils.AuthenticationLogUtils;

import java.security.MessageDigest;

/**
 * 类描述：获取当前app 包名和签名 md5
 */

public class GetAppDataTool {
    /**
     * 获取当前应用程序的包名
     * @param context 上下文对象
     * @return 返回包名
     */
    public static String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // A NameNotFoundException is swallowed and leaves info null, so the method returns
            // "-1".
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (info != null) {
            return info.packageName;
        }
        return "-1";
    }

    //获取签名
    public static String getPackageSign(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String sign = "-1";
        if (info != null) {
            // Only the first signature is hashed; a null or empty array keeps the "-1" default.
            if (info.signatures != null && info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                // MD5 yields 16 bytes, so the result is 32 uppercase hex characters.
                sign = encryptionMD5(signature.toByteArray()).toUpperCase();
            }
        }
        AuthenticationLogUtils.e("mySyTest","签名----->onSuccess:"+sign);
        return sign;
    }
    private static String encryptionMD5(byte[] paramArrayOfByte) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest localMessageDigest = MessageDigest
                    .getInstance("MD5");
            localMessageDigest.reset();
            localMessageDigest.update(paramArrayOfByte);
            byte[] resultByte = localMessageDigest.digest();
            for (int i = 0; i < resultByte.length; i++) {
                // Bytes below 0x10 give a single hex digit and get a leading zero, so each byte
                // yields exactly two characters: 0x0A becomes "0a", and 0xFF stays "ff".
                if (Integer.toHexString(0xFF & resultByte[i]).length() == 1) {
                    hexString.append("0").append(
                            Integer.toHexString(0xFF & resultByte[i]));
                } else {
                    hexString.append(Integer.toHexString(0xFF & resultByte[i]));
                }
            }
        } catch (Exception e) {
            // After a failure the method returns whatever hex was already appended, an empty
            // string if the digest itself failed.
            e.printStackTrace();
        }
        return hexString.toString();
    }
    /**
     * <p>Title: lacksPermission</p>
     * <p>Description: 判断是否获取某项权限 true 表示已获取授权false 表示未授权 </p>
     */
    public static boolean lacksPermission(Context context,String permission) {
        // Returns true when the permission is granted to this process or its caller, and false
        // otherwise.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getScreenHeight(Context context, boolean isPX){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics from the default display obtained through the window service.
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels; // 屏幕的高
        // When isPX is true, the raw pixel height is returned. Otherwise it is divided by density
        // and truncated, so 1920 at 3.0 gives 640.
        if (isPX) {
            return height;
        }

        return (int) (height / dm.density);
    }

    public static int getScreenWidth(Context context, boolean isPX) {
        WindowManager wm = (WindowManager )context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕的宽
        if (isPX) {
            return width;
        }

        // Same conversion as the height: 1080 pixels at density 2.75 gives 392.7, truncated to
        // 392.
        return (int) (width / dm.density);
    }
}
