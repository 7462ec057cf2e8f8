/*
 * Helper for regular-expression checks on a whole string.
 */
package com.selraren.mobileframe.util;

/**
 * 功能描述：字符串工具类
 */
public class StringUtils {

    /**
     * 整个输入是否匹配正则表达式
     */
    public static boolean regExpVerify(String input, String regExp) {
        // String.matches needs the entire input to match, and a null input throws
        // NullPointerException.
        return input.matches(regExp);
    }
}
