/*
 * The token refresh reply: BaseResponse's fields plus data.token, typed as UserInfor.TokenBean so
 * it has the same value-and-time shape as a login token.
 */
package com.talmenia.net.model.user;

import com.talmenia.net.response.base.BaseResponse;

public class RefreshTokenResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfor.TokenBean token;

        public UserInfor.TokenBean getToken() {
            return token;
        }

    }
}
