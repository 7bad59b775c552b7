/*
 * Adds the app configuration payload, data, to BaseResponse for getAppConfig.
 */
package com.talmenia.net.model.index;

import com.talmenia.net.response.base.BaseResponse;

public class AppConfigResponse extends BaseResponse {
    public AppConfigModel data;
}
