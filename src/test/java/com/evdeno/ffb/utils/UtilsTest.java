/*
 * Checks the input validators in Utils (mobile number, ID card, bank card, letters-only nickname),
 * its date formatting, and its base64-to-Bitmap decoding. Each check pairs passing inputs with the
 * nearest failing ones. The default time zone is pinned to UTC around each test so the expected
 * date texts don't depend on the host. Native graphics mode lets the PNG decode into a bitmap with
 * real dimensions.
 */
package com.evdeno.ffb.utils;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The input checks, date texts and base64 decoding of Utils.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /**
     * Saved before each test and restored after, because TimeZone.setDefault changes the whole JVM
     * and would otherwise leak into other tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        assertTrue(Utils.isMobileNO("13812345678"));
        assertTrue(Utils.isMobileNO("19912345678"));
        // Eleven digits, but the second digit is 2, outside 3 to 9, so it fails.
        assertFalse(Utils.isMobileNO("12812345678"));
        assertFalse(Utils.isMobileNO("1381234567"));
        assertFalse(Utils.isMobileNO("138123456789"));
        assertFalse(Utils.isMobileNO("1381234567a"));
        assertFalse(Utils.isMobileNO(null));
    }

    @Test
    public void idCardNeedsEighteenCharactersAndItsChecksum() {
        assertTrue(Utils.isIDCard("11010519491231002X"));
        assertTrue(Utils.isIDCard("11010519491231002x"));
        // The same first seventeen characters as the valid card, with 1 in the check place instead
        // of X, so only the checksum is wrong. Both X and x pass above.
        assertFalse(Utils.isIDCard("110105194912310021"));
        assertFalse(Utils.isIDCard("110105491231002"));
        assertFalse(Utils.isIDCard("11010519491231002"));
        // X is accepted only as the last, check character.
        assertFalse(Utils.isIDCard("X10105194912310021"));
        assertFalse(Utils.isIDCard(null));
    }

    @Test
    public void bankCardPassesLuhn() {
        assertTrue(Utils.checkBankCard("4111111111111111"));
        assertTrue(Utils.checkBankCard("6222021001115704287"));
        // Changing the last digit of a Luhn-valid number breaks the sum. Spaces are not stripped,
        // so a grouped number fails. "00000" sums to zero under Luhn yet is rejected, so a
        // condition beyond the check digit also applies.
        assertFalse(Utils.checkBankCard("4111111111111112"));
        assertFalse(Utils.checkBankCard("4111 1111 1111 1111"));
        assertFalse(Utils.checkBankCard("00000"));
        assertFalse(Utils.checkBankCard(null));
    }

    @Test
    public void nicknameMayHoldOnlyChineseAndEnglishLetters() {
        assertTrue(Utils.isLettersOnly("张三"));
        assertTrue(Utils.isLettersOnly("Tom张"));
        assertFalse(Utils.isLettersOnly("张三1"));
        // A space is neither a Chinese nor an English letter.
        assertFalse(Utils.isLettersOnly("Tom Li"));
        assertFalse(Utils.isLettersOnly("张!"));
        // Empty text is rejected, so at least one letter is required.
        assertFalse(Utils.isLettersOnly(""));
    }

    @Test
    public void datesFormatEpochMilliseconds() {
        // 1500000000000 ms after the epoch is 2017-07-14 02:40:00 in UTC. timeToDate takes its
        // pattern, while stampToDate parses a string, uses a year-first pattern, and gives "" for
        // null.
        assertEquals("07/14 02:40:00", Utils.timeToDate(1500000000000L, "MM/dd HH:mm:ss"));
        assertEquals("2017-07-14 02:40:00", Utils.stampToDate("1500000000000"));
        assertEquals("", Utils.stampToDate(null));
        // Only the shape is checked, 17 digits, because the value follows the clock.
        assertTrue(Utils.getFormattedDateTime().matches("\\d{17}"));
    }

    @Test
    public void base64DecodesWithOrWithoutDataPrefix() {
        Bitmap plain = Utils.stringToBitmap(PNG);
        assertNotNull(plain);
        assertEquals(1, plain.getWidth());
        // A data URI prefix before the base64 text is accepted as well.
        assertNotNull(Utils.stringToBitmap("data:image/png;base64," + PNG));
    }

    @Test
    public void badBase64GivesNull() {
        assertNull(Utils.stringToBitmap(null));
        assertNull(Utils.stringToBitmap("not base64 at all!"));
        // Valid base64 whose bytes are not an image also gives null, as do null and text that
        // isn't base64.
        assertNull(Utils.stringToBitmap("aGVsbG8="));
    }
}
