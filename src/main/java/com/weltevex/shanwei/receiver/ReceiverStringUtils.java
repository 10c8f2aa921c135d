package com.weltevex.shanwei.receiver;

/**
 * String checks for data carried by received broadcasts.
 */
public class ReceiverStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
