/*
 * Validates a mainland resident ID number of 15 or 18 characters and returns a Chinese error
 * message for the first failed check. The checks run in this order: empty, length, digits, birth
 * date, province code, and for 18-character numbers the check character.
 */
package com.app.baseframework.util.plugin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 中国居民身份证号码校验（15 位或 18 位）
 */
public class IDCard {

    /** 省级行政区代码 */
    private static final List<String> AREA = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52",
            "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    /**
     * Weights applied to the first 17 digits, one per position.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /**
     * @return 号码有效时为 ""，否则为原因
     */
    public static String IDCardValidate(String idStr) {
        if (idStr == null || idStr.trim().length() == 0) {
            return "身份证号码不能为空";
        }
        // Upper-casing lets a trailing lowercase x match the 'X' in CHECK.
        String id = idStr.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // 15 位号码按 19xx 年出生补成 17 位
        String ai = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6, 15);
        // For 18 characters, only the first 17 must be digits; the last one is judged by the check
        // step.
        if (!ai.matches("\\d{17}")) {
            return "身份证号码15位号码都应为数字，18位号码除最后一位外都应为数字";
        }
        // Example: the 15-digit "110105491231002" becomes ai "11010519491231002" and birth
        // "19491231".
        String birth = ai.substring(6, 14);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into
            // March.
            format.setLenient(false);
            Date date = format.parse(birth);
            // A birth date after the current moment or before 1900 fails; a padded 15-digit number
            // always has a 19xx year.
            if (Integer.parseInt(birth.substring(0, 4)) < 1900 || date.after(new Date())) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (!AREA.contains(ai.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHT[i];
            }
            // The weighted digit sum modulo 11 indexes CHECK, so a remainder of 2 requires 'X' as
            // the 18th character; 15-digit numbers skip this step.
            if (CHECK.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
