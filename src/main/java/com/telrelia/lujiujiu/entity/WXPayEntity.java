/*
 * Nests two result layers: an outer String code and message, then DataBean with its own int code
 * and msg around the ResultBean values.
 */
package com.telrelia.lujiujiu.entity;

public class WXPayEntity {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        /**
         * This inner code is an int, unlike the outer String code, so the two are checked
         * differently.
         */
        public int code;
        public ResultBean data;
        public String msg;

        public static class ResultBean {

            public String appid;
            public String partnerid;
            public String prepayid;
            public String ljjpackage;
            public String noncestr;
            public String timestamp;
            public String sign;
            public String signtype;
            public int is_payment_type;
        }
    }
}
