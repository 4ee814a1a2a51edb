/*
 * Code, msg and message with one DataBean holding three qrcode strings: url_qrcode, app_qrcode and
 * weixin_qrcode.
 */
package com.telrelia.lujiujiu.entity;

public class SpaceShareInfoEntity {

    public String code;
    public String msg;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String url_qrcode;
        public String app_qrcode;
        public String weixin_qrcode;
    }
}
