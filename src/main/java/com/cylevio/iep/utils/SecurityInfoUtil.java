/*
 * Masks personal names and phone numbers for display, keeping only a few edge characters; both
 * methods return an empty string for null.
 */
package com.cylevio.iep.utils;

/**
 * 隐藏姓名、手机号
 */
public class SecurityInfoUtil {

    /**
     * 姓名只显示首字（三字以上再显示末字），如 张*、张*丰
     */
    public static String judgeName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        if (name.length() == 1) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        StringBuilder sb = new StringBuilder().append(name.charAt(0));
        // Every middle character becomes one star, so a four-character name keeps its length:
        // first character, two stars, last character.
        for (int i = 1; i < name.length() - 1; i++) {
            sb.append("*");
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * 手机号显示前三位和后四位，如 138****1234
     */
    public static String securityTelPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // From length 7 up, the result is always three leading characters, four stars and the last
        // four: 13812341234 gives 138****1234, and 1234567 gives 123****4567.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
