/*
 * Implements IPay through DaoHelper, posting class-type requests and parsing item lists; null
 * comes back for empty or malformed json.
 */
package com.talmenia.app.dao.impl;

import com.google.gson.reflect.TypeToken;
import com.talmenia.app.dao.IPay;
import com.talmenia.app.entity.Item;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;

import java.util.List;
import java.util.Map;

public class PayImpl implements IPay {

    @Override
    public void BanXingMethods(String url, Map<String, String> params, ResultCallback<String> callback) {
        DaoHelper.post(url, params, callback);
    }

    @Override
    public List<Item> listItem(String json, boolean isV) {
        // The TypeToken keeps Item as the list element type for Gson.
        return DaoHelper.parse(json, isV, new TypeToken<List<Item>>() {
        }.getType());
    }
}
