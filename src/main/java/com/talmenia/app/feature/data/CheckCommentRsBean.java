/*
 * Read-only response wrapper whose nested VBean carries a type string and a list of order-id
 * strings.
 */
package com.talmenia.app.feature.data;

import java.util.List;

/**
 * 查询课程是否待评价
 */
public class CheckCommentRsBean {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean {
        /**
         * A String, so callers match the status as text; it is null if it was never filled.
         */
        private String type; // 0:待评价
        private List<String> orderId;

        public String getType() {
            return type;
        }

        public List<String> getOrderId() {
            return orderId;
        }

    }
}
