/*
 * Code and message with one DataBean of paging values and an int is_self_space flag.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceImageListEntitity {

    public String code;
    public String message;
    public DataBean data;
    public int is_self_space;

    /**
     * Paging values such as allpage and curlpage are Strings and need parsing before any
     * arithmetic.
     */
    public static class DataBean {

        public String allpage;
        public String space_id;
        public String spacenums;
        public String curlpage;
        public List<CommonImageEntity> listnew;
    }
}
