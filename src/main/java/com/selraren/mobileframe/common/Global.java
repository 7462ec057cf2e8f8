/*
 * Holds app-wide constants: two boolean build flags and a nested group of regular expression
 * strings for checking passwords, names, phone numbers and ID card numbers.
 */
package com.selraren.mobileframe.common;

/**
 * 功能描述：软件全局变量
 */
public class Global {
    /* 是否是release版本 */
    public static final boolean IS_RELEASE = true;

    /**打印日志语句**/
    public static final boolean DEBUG = true;

    /**
     * Each pattern is anchored at both ends, so it must match the whole input.
     */
    public static final class RegExp {
        // 数字，字母，下划线   6-32位
        public static final String PWD = "^[A-Za-z0-9_]{6,32}$";
        // 只能是汉字和英文字母
        public static final String LetterOrChinese = "^[a-zA-Z\u4e00-\u9fa5]*$";
        // 手机号
        public static final String PHONE = "^(13|14|15|17|18)\\d{9}$";
        // 身份证
        public static final String IDCARD = "^(\\d{14}|\\d{17})(\\d|[xX])$";
    }
}
