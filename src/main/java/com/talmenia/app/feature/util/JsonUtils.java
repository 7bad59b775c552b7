package com.talmenia.app.feature.util;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 把 json 解析成 clazz 对象；json 为 null 或空时返回 null
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
