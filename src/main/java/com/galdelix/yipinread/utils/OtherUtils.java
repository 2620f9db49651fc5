package com.galdelix.yipinread.utils;

public class OtherUtils {

    /**
     * State of a list screen: content, empty, error or no network.
     */
    public enum Status {
        SUCCESS, EMPTY, ERROR, NO_NET
    }
}
