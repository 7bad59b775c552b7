/*
 * Thin wrappers over private SharedPreferences files. Booleans and string lists go in one shared
 * file, and strings go in a file the caller names. Writes use apply, so memory is updated at once
 * and disk is written in the background. The capitalised methods are aliases that delegate.
 */
package com.talmenia.app.util.otherutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具。
 * 布尔值和字符串列表存在 CONFIG 文件里；字符串按调用方给的文件名分文件存放。
 */
public class SharedPreferencesUtil {

    private static final String CONFIG = "config";

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * 读取布尔值，未保存过时为 true（首次启动等标记）
     */
    public static boolean getBoolean(Context context, String key) {
        return config(context).getBoolean(key, true);
    }

    /**
     * 与 getBoolean 相同
     */
    public static boolean ObtainBoolean(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        config(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 与 saveBoolean 相同
     */
    public static void SaveBoolean(Context context, String key, boolean value) {
        saveBoolean(context, key, value);
    }

    /**
     * 读取 fileName 文件中的字符串，未保存过时为 ""
     */
    public static String getString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Strings live in the file named by fileName, so reading and removing must use the same
     * fileName as saving.
     */
    public static void savaString(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String fileName, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * 字符串列表以 JSON 数组保存
     */
    public static void saveStringList(Context context, String key, List<String> list) {
        // Gson writes the list as a JSON array, so a list of a and b is stored as the text
        // ["a","b"]. A null list is stored as null, which reads back as an empty list.
        config(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * 读取字符串列表，未保存过时返回空列表（可直接 add）
     */
    public static List<String> getStringList(Context context, String key) {
        // The TypeToken gives Gson the element type. The result is copied into a new ArrayList, so
        // the caller always gets a mutable list, including the case where the stored text parses
        // to null.
        String json = config(context).getString(key, null);
        List<String> list = null;
        if (json != null) {
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return list != null ? new ArrayList<String>(list) : new ArrayList<String>();
    }
}
