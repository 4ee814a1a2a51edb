/*
 * Describes one space with nested SchoolInfo and ClassInfo details and several boolean and int
 * flags, all as public fields without logic.
 */
package com.telrelia.lujiujiu.entity;

public class SpaceInfoEntity {

    /**
     * Explicit false matches Java's default, and nothing in this holder changes it.
     */
    public boolean isAdd = false;

    /**
     * school_id and space_id are Strings while id and uid are ints, so comparing across these
     * fields needs conversion.
     */
    public String school_id;
    public int id;
    public String space_id;
    public int uid;
    public String space_name;
    public String space_logo;
    public int is_default;
    public String school_name;
    public String add_time;
    public String update_time;
    public SchoolInfo schoolinfo;
    public int relationtype;
    public boolean isCreate;
    public int space_people_number;
    public String space_type_name;
    public int is_admin;
    public int isdisplay_grade;

    public ClassInfo classinfo;
    public int space_type_pid;

    public int is_need_book;
    public String back_img;

    public static class SchoolInfo {

        public int id;
        public String school_name;
        public int school_type;
    }

    /**
     * space_id, school_id and grade_id are ints here, though school_id and space_id on the outer
     * class are Strings.
     */
    public static class ClassInfo {

        public int id;
        public int space_id;
        public int school_id;
        public int grade_id;
        public String entrance_year;
        public String class_sname;

        public String graduation_year;
    }
}
