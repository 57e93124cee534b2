package com.go.bacord.myapplication.util;

public class StringUtil {

    /**
     * True for null and for "", so a result with no text is never parsed.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
