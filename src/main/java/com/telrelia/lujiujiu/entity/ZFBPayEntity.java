/*
 * Outer String code and message around DataBean, whose own int code and msg accompany a single
 * String data.
 */
package com.telrelia.lujiujiu.entity;

public class ZFBPayEntity {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int code;
        public String data;
        public String msg;
    }
}
