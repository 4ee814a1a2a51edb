/*
 * Code and message over one IdentityEntity that holds two id-and-name lists, kemu and
 * homerelation.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceIdentityInfo {

    public String code;
    public String message;
    public IdentityEntity data;

    public static class IdentityEntity {
        public List<KemuEntity> kemu;
        public List<RelationEntity> homerelation;

        public static class KemuEntity {

            public String id;
            public String name;
        }

        /**
         * Same id and name as KemuEntity plus checked, kept as a String rather than a boolean.
         */
        public static class RelationEntity {

            public String id;
            public String name;
            public String checked;
        }
    }
}
