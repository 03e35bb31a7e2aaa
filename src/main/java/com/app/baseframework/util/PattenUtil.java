/*
 * Checks and cleans user input strings with regular expressions; the ID card check is passed to
 * IDCard, and a blank message from it counts as valid.
 */
package com.app.baseframework.util;

import com.app.baseframework.util.plugin.IDCard;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PattenUtil {

    public static boolean isMobile(String mobileStr) {
        // Requires exactly 11 digits starting with 1, then one of 3, 4, 5, 7 or 8.
        String mobilePatten= "^1[34578][0-9]\\d{8}$";
        Pattern pattern=Pattern.compile(mobilePatten);
        Matcher matcher=pattern.matcher(mobileStr);
        return matcher.matches();
    }

    public static boolean isEmail(String emailStr) {
        String emailPatten = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        Pattern pattern=Pattern.compile(emailPatten, Pattern.CASE_INSENSITIVE);
        Matcher matcher=pattern.matcher(emailStr);
        return matcher.matches();
    }

    public static boolean isIdCard(String idCardStr) {
        return StringUtil.isBlank(IDCard.IDCardValidate(idCardStr));
    }

    /*字符串过滤特殊字符*/
    public static String stringFilter(String content){
        // Everything outside ASCII letters, digits, underscore and the common CJK range is
        // removed, so "a b-1" becomes "ab1".
        String regEx="[^a-zA-Z0-9\u4E00-\u9FA5_]";
        Pattern p= Pattern.compile(regEx);
        Matcher m=p.matcher(content);
        return m.replaceAll("");
    }

    /*由汉字、英文大小写字母、·或'组成*/
    public static boolean isUsername(String username){
        String regEx="[a-zA-Z\u4E00-\u9FA5·']+$";
        Pattern p= Pattern.compile(regEx);
        Matcher m=p.matcher(username);
        return m.matches();
    }

    /*15-20位企业号码*/
    public static boolean isCompanyNum(String companyNum){
        // Accepts only 15 to 20 ASCII letters or digits in total.
        String regEx="[a-zA-Z0-9]{15,20}+$";
        Pattern p= Pattern.compile(regEx);
        Matcher m=p.matcher(companyNum);
        return m.matches();
    }


}
