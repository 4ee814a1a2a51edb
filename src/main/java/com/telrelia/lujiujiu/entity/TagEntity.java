/*
 * Holds an int id, a name and an int p_id.
 */
package com.telrelia.lujiujiu.entity;

public class TagEntity {

    public int id;
    public String name;
    public int p_id;
}
