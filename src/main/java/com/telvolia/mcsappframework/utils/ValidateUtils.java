package com.telvolia.mcsappframework.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of user input.
 */
public final class ValidateUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    // letters only (Chinese or Latin, a middle dot allowed): no symbols, digits or spaces
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z·]+$");

    private ValidateUtils() {
    }

    /**
     * 是否为手机号码（11位，1开头）
     */
    public static boolean isPhoneNumber(String value) {
        return !TextUtils.isEmpty(value) && MOBILE.matcher(value).matches();
    }

    public static boolean isEmail(String value) {
        return !TextUtils.isEmpty(value) && EMAIL.matcher(value).matches();
    }

    /**
     * 姓名只能为汉字或字母，不能为符号、数字、空格
     */
    public static boolean isValidName(String value) {
        return !TextUtils.isEmpty(value) && NAME.matcher(value).matches();
    }
}
