/*
 * Holds only a code and a message string, with no payload.
 */
package com.telrelia.lujiujiu.entity;

public class SimpleBaseEntity {

    public String code;
    public String message;
}
