/*
 * Retrofit GET to any caller-supplied URL, returning the unparsed response body.
 */
package com.talmenia.app.util.url;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {

    @GET()
    Call<ResponseBody> loadPdfFile(@Url String url);
}
