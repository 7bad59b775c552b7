/*
 * Parses a Retrofit response body as text into an org.json JSONObject, and rethrows JSON syntax
 * errors as IOException.
 */
package com.talmenia.net.factory;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body into memory and closes it.
            return (T) new JSONObject(value.string());//拿到json，解析为JSONObject
        } catch (JSONException e) {
            // Malformed JSON is reported as an error.
            throw new IOException(e);
        }
    }
}
