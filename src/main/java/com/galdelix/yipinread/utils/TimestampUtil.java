/*
 * Reads a Date's millisecond count; a null date throws NullPointerException.
 */
package com.galdelix.yipinread.utils;

import java.util.Date;

public class TimestampUtil {

    /**
     * Milliseconds since the epoch.
     */
    public static long getTimestamp(Date date) {
        return date.getTime();
    }
}
