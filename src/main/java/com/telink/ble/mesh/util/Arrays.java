/*
 * Static byte-array helpers: content equality, reversal into a new array, conversion between bytes
 * and uppercase hex text, and filling a new array with SecureRandom bytes. bytesToHex reuses the
 * separator variant with an empty separator, and both read digits from HEX_DIGITS.
 */
package com.telink.ble.mesh.util;

import java.security.SecureRandom;

/**
 * utility operations of arrays
 */
public final class Arrays {

    private Arrays() {
    }

    public static boolean arrayEquals(byte array1[], byte array2[]) {
        // The same reference, including both being null, counts as equal before any null check.
        if (array1 == array2) {
            return true;
        }
        if (array1 == null || array2 == null) {
            return false;
        }
        if (array1.length != array2.length) {
            return false;
        }
        for (int i = 0; i < array1.length; i++) {
            if (array1[i] != array2[i]) {
                return false;
            }
        }
        return true;
    }

    public static byte[] reverse(byte[] src) {
        if (src == null) return null;
        byte[] desc = new byte[src.length];
        int srcIndex = 0;
        // Fills desc from its end while reading src from its start, so {1,2,3} gives {3,2,1} and
        // src is left unchanged.
        for (int i = desc.length - 1; i >= 0; i--) {
            desc[i] = src[srcIndex++];
        }
        return desc;
    }

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String bytesToHex(byte[] in) {
        return bytesToHexWithSeparator(in, "");
    }

    public static String bytesToHexWithSeparator(byte[] in, String separator) {
        if (in == null || in.length == 0) return "";
        boolean flagNotHasSeparator = separator == null || separator.length() == 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < in.length; i++) {
            // Masking to 0..255 keeps negative bytes in range for HEX_DIGITS; (byte)0xAB becomes
            // 171, giving 'A' then 'B'.
            int b = in[i] & 0xFF;
            // The separator goes only between pairs, so {1,2} with ":" gives "01:02".
            if (i != 0 && !flagNotHasSeparator) {
                sb.append(separator);
            }
            sb.append(HEX_DIGITS[b >>> 4]);
            sb.append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String src) {
        if (src == null) {
            return null;
        }
        // A single digit is padded, so "A" gives {0x0A}; longer odd-length input keeps only whole
        // pairs, so "ABC" gives {0xAB}.
        if (src.length() == 1) {
            src = "0" + src;
        }
        int len = src.length() / 2;
        byte[] ret = new byte[len];
        for (int i = 0; i < len; i++) {
            int start = i * 2;
            String item = src.substring(start, start + 2);
            // Each pair is parsed in base 16; a non-hex pair makes parseInt throw
            // NumberFormatException.
            ret[i] = (byte) Integer.parseInt(item, 16);
        }
        return ret;
    }

    public static byte[] randomBytes(int len) {
        byte[] data = new byte[len];
        new SecureRandom().nextBytes(data);
        return data;
    }
}
