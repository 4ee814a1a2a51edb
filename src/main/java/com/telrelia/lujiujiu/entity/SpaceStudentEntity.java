/*
 * Code and message plus a list of StudentEntity records.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceStudentEntity {

    public String code;
    public String message;
    public List<StudentEntity> data;

    public static class StudentEntity {

        public String id;
        public String space_id;
        public String name;
        public String studentnumber;
        /**
         * is_join is an int flag, while isCheck, isDeleteUser and isAddUser below are booleans
         * that start false.
         */
        public int is_join;

        public boolean isCheck;

        public boolean isDeleteUser;

        public boolean isAddUser;
    }
}
