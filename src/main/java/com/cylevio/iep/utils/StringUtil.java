/*
 * Splits delimited strings into trimmed, non-blank items and masks the middle digits of phone
 * numbers.
 */
package com.cylevio.iep.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    /**
     * 按分隔符拆分图片地址，去掉空项
     */
    public static List<String> getImgsList(String imgs, String separator) {
        return stringToStringList(imgs, separator);
    }

    public static List<String> stringToStringList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        // String.split treats the separator as a regular expression, so characters such as | or .
        // must be escaped. A null input gives an empty list.
        for (String item : str.split(separator)) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /**
     * 手机号中间四位显示为 *，如 138****1234
     */
    public static String phoneEncrypt(String phone) {
        if (phone == null) {
            return "";
        }
        // Any run of eleven digits has its 4th to 7th digits replaced. Input with no such run
        // comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
