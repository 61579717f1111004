/*
 * Checks that validatePassword returns the message for the first rule a password fails, and null
 * when it passes them all.
 */
package app.presentation.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The recovery form's password rules: the first failing check names the fault. */
class PasswordValidatorTest {
    @Test
    fun rulesApplyInOrder() {
        // "abc1" has four characters, so the length check fails first; "abcdefg1" has eight
        // characters, a letter and a digit, so it passes.
        assertEquals("رمز عبور حداقل ۸ کاراکتر باشد", PasswordValidator.validatePassword("abc1"))
        assertEquals("رمز عبور باید حداقل یک حرف داشته باشد", PasswordValidator.validatePassword("12345678"))
        assertEquals("رمز عبور باید حداقل یک رقم داشته باشد", PasswordValidator.validatePassword("abcdefgh"))
        assertNull(PasswordValidator.validatePassword("abcdefg1"))
    }
}
