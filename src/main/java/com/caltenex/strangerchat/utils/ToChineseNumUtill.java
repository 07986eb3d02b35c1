package com.caltenex.strangerchat.utils;

/**
 * 阿拉伯数字转中文数字
 */
public class ToChineseNumUtill {

    private static final String[] NUMS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 转换0到9999的整数，如 4 为“四”，12 为“十二”，105 为“一百零五”
     */
    public static String numberToChinese(int number) {
        if (number == 0) {
            return NUMS[0];
        }
        String digits = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int n = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (n == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(NUMS[0]);
                zero = false;
            }
            // 十几读作“十几”而不是“一十几”
            if (!(n == 1 && unit == 1 && i == 0)) {
                sb.append(NUMS[n]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
