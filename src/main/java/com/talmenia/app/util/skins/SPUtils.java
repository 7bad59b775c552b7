/*
 * Wraps one private SharedPreferences file for skin, night-mode and generic string or float
 * settings. The static sp is assigned only in init, so every other method throws
 * NullPointerException if called before it. The static setters apply each write at once.
 * setNightMode and setCurSkin instead stage changes in one shared editor that is written only when
 * commitEditor runs.
 */
package com.talmenia.app.util.skins;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 换肤/夜间模式/字号设置的存储。使用前须在启动时调用 init。
 */
public class SPUtils {

    private static final String FILE_NAME = "skin_sp";
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_CUR_SKIN = "cur_skin";

    private static SPUtils instance;
    /**
     * Shared by the static helpers and the instance methods.
     */
    private static SharedPreferences sp;
    /**
     * Created lazily by editor() and cleared by commitEditor, so chained setter calls are batched
     * into one apply.
     */
    private SharedPreferences.Editor editor;

    private SPUtils() {
    }

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public static String GetStoredData(String key) {
        // Returns an empty string when the key was never stored.
        return sp.getString(key, "");
    }

    public static void SetStoredData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 未保存过时为 1.0（字体缩放的原始大小）
     */
    public static float GetStoredDataFloat(String key) {
        return sp.getFloat(key, 1.0f);
    }

    public static void SetStoredData(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public boolean getNightMode() {
        // Reads go to sp, so a value staged by setNightMode is not seen here until commitEditor
        // applies it; the default is false.
        return sp.getBoolean(KEY_NIGHT_MODE, false);
    }

    public SPUtils setNightMode(boolean nightMode) {
        editor().putBoolean(KEY_NIGHT_MODE, nightMode);
        return this;
    }

    public String getCurSkin() {
        return sp.getString(KEY_CUR_SKIN, "");
    }

    public SPUtils setCurSkin(String skinName) {
        editor().putString(KEY_CUR_SKIN, skinName);
        return this;
    }

    /**
     * 提交 setNightMode/setCurSkin 的修改
     */
    public void commitEditor() {
        if (editor != null) {
            editor.apply();
            // Cleared so the next setter starts a fresh editor.
            editor = null;
        }
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = sp.edit();
        }
        return editor;
    }
}
