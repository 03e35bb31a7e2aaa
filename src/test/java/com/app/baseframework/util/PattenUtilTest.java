/*
 * Checks the ID-card and contact-format validators: IDCard.IDCardValidate returns an empty string
 * for a valid number and a reason message otherwise, while PattenUtil.isIdCard, isMobile and
 * isEmail answer true or false.
 */
package com.app.baseframework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.baseframework.util.plugin.IDCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PattenUtilTest {

    @Test
    public void idCardPassesWithRightCheckDigitAndFailsWithReason() {
        // A lowercase x as the final check character is accepted, and the uppercase form below
        // passes too.
        assertEquals("", IDCard.IDCardValidate("11010519491231002x"));
        assertTrue(PattenUtil.isIdCard("11010519491231002X"));
        // Fifteen-digit numbers are accepted as well as eighteen-digit ones.
        assertTrue(PattenUtil.isIdCard("130503670401001"));
        // The same number with 1 instead of X as its last character fails the check-digit test and
        // returns the reason text.
        assertEquals("身份证无效，不是合法的身份证号码", IDCard.IDCardValidate("110105194912310021"));
        // Month 13 is rejected.
        assertFalse(PattenUtil.isIdCard("110105194913310021"));
        assertFalse(PattenUtil.isIdCard("1101051949"));
    }

    @Test
    public void mobileAndEmailRules() {
        assertTrue(PattenUtil.isMobile("13812345678"));
        assertTrue(PattenUtil.isMobile("18912345678"));
        assertFalse(PattenUtil.isMobile("12812345678"));
        assertFalse(PattenUtil.isMobile("1381234567"));
        assertFalse(PattenUtil.isMobile("138123456789"));
        assertTrue(PattenUtil.isEmail("zhang.san-1@mail.example.cn"));
        assertFalse(PattenUtil.isEmail("zhangsan@example"));
        assertFalse(PattenUtil.isEmail("zhang san@example.cn"));
    }
}
