/*
 * The order fields carry the same names as the fields of the WeChat SDK's PayReq, all held as
 * getter-only strings.
 */
package com.talmenia.net.model.user;

/**
 * 微信支付下单结果
 */
public class CourseBuyWeChat {
    private OrderResultBean orderResult;

    public OrderResultBean getOrderResult() {
        return orderResult;
    }

    public static class OrderResultBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        /**
         * sign is a signature over the other order values, so they must reach WeChat exactly as
         * received or the payment is refused.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

    }
}
