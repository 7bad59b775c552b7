/*
 * Static null and emptiness checks plus a small URL splitter; isEmpty counts only null or zero
 * length, so a whitespace-only string is not empty.
 */
package com.talmenia.app.util.ur;

import java.util.HashMap;
import java.util.Map;

/**
 * 字符串、对象判空及 url 参数解析。
 */
public class UrStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isObjectNull(Object object) {
        return object == null;
    }

    public static boolean isObjectNotNull(Object object) {
        return object != null;
    }

    /**
     * 解析 url：baseUrl 为 "?" 之前的部分，params 为查询参数（值不解码）
     */
    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        // params is never null, even for null input, so callers can read it directly.
        entity.params = new HashMap<String, String>();
        if (url == null) {
            return entity;
        }
        // Trimmed, then split at the first ? only; for example, "a?x=1&y&=2" gives baseUrl "a" and
        // params x="1", y="" and ""="2".
        String[] urlParts = url.trim().split("\\?", 2);
        entity.baseUrl = urlParts[0];
        if (urlParts.length == 1) {
            return entity;
        }
        for (String param : urlParts[1].split("&")) {
            if (param.length() == 0) {
                continue;
            }
            String[] keyValue = param.split("=", 2);
            // A repeated key keeps its last value.
            entity.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return entity;
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }
}
