/*
 * Code, message and an int is_self_space flag with a list of ImageEntity records.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceUserCollectEntitity {

    public String code;
    public String message;
    public int is_self_space;
    public List<ImageEntity> data;

    public static class ImageEntity {

        public int id;
        public int uid;
        public String fileurl;
        /**
         * upd_time and add_time are ints here, unlike the String add_time used by other holders in
         * this package.
         */
        public int upd_time;
        public int add_time;
        public String filename;
        public String img_url;
        public String big_url;
        public boolean isCheck;
    }
}
