/*
 * Code and message around one UserBasicInfo pairing avatar and nickname with two int counts and
 * their matching text strings.
 */
package com.telrelia.lujiujiu.entity;

public class SpaceUserBasicInfoEntity {

    public String code;
    public String message;
    public UserBasicInfo data;

    public static class UserBasicInfo {

        public String avatar;
        public String nickname;
        public int space_num;
        public String space_text;
        public int agree_num;
        public String agree_text;
    }
}
