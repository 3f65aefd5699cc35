package com.garberex.dida.utils;

import java.util.regex.Pattern;

/**
 * String checks and masking used by the screens.
 */
public class StringUtils {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern DOUBLE = Pattern.compile("^[-+]?(\\d+\\.?\\d*|\\.\\d+)$");

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /** A plain decimal number that Double.parseDouble accepts, e.g. "12", "0.5", "3.". */
    public static boolean isDouble(String str) {
        return str != null && DOUBLE.matcher(str).matches();
    }

    /** A whole number that fits an int. */
    public static boolean isInt(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** str without its last n chars, e.g. ("110105", 2) gives "1101"; "" when str is shorter. */
    public static String getSpIntField(String str, int n) {
        if (str == null || str.length() < n) {
            return "";
        }
        return str.substring(0, str.length() - n);
    }

    /** The index-th piece of str split at sep, or "" when there is no such piece. */
    public static String getTargetField(String str, String sep, int index) {
        if (str == null) {
            return "";
        }
        String[] parts = str.split(Pattern.quote(sep));
        return index >= 0 && index < parts.length ? parts[index] : "";
    }

    /** str cut to at most max chars ("" for null). */
    public static String getTargetIntField(String str, int max) {
        if (str == null) {
            return "";
        }
        return str.length() > max ? str.substring(0, max) : str;
    }

    /** Keeps the first 3 and last 4 chars: 13812345678 gives 138****5678. */
    public static String hintPhone(String str) {
        if (str == null) {
            return "";
        }
        if (str.length() < 8) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    /** Keeps the last 4 digits: "**** **** **** 1234". */
    public static String hintBankNo(String str) {
        if (str == null) {
            return "";
        }
        if (str.length() <= 4) {
            return str;
        }
        return "**** **** **** " + str.substring(str.length() - 4);
    }

    /** Keeps the first char and masks the rest: 张三丰 gives 张**. */
    public static String hintUserName(String str) {
        if (isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.substring(0, 1));
        for (int i = 1; i < str.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** Turns each literal backslash-n in str into a line break. */
    public static String replacehuanhang(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("\\n", "\n");
    }
}
