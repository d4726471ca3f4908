/*
 * Defines the string code "1" for the flower gift type.
 */
package com.uc108.mobile.gamecenter.bean;

public class GiftType {
    public static final String TYPE_FLOWER = "1";
}
