/*
 * Splits GradeForSchoolListEntity items into graduation and noGraduation lists, under an int code
 * rather than a String one.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceForSchoolListEntity {

    public int code;
    public DataBean data;
    public String message;

    /**
     * Inner, non-static: an instance needs an enclosing SpaceForSchoolListEntity.
     */
    public class DataBean {
        public List<GradeForSchoolListEntity> graduation;
        public List<GradeForSchoolListEntity> noGraduation;
    }
}
