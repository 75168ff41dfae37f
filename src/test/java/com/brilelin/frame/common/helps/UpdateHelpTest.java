/*
 * Checks that compareVersion returns 1, -1 or 0 by comparing the dot-separated parts as integers,
 * so 10 beats 9 where a string comparison would not.
 */
package com.brilelin.frame.common.helps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The rule the update check rests on: versions compare part by part as numbers (the offer itself and
 * 'ignore this version' run from the start in tokersold's UpdateActivityTest).
 */
public class UpdateHelpTest {

    @Test
    public void versionsCompareAsNumbersPartByPart() {
        assertEquals(1, UpdateHelp.compareVersion("1.0.10", "1.0.9"));
        assertEquals(-1, UpdateHelp.compareVersion("1.0.9", "1.0.10"));
        assertEquals(1, UpdateHelp.compareVersion("1.1", "1.0.9"));
        assertEquals(1, UpdateHelp.compareVersion("1.0.1", "1.0"));
        // A missing part counts as zero: 1.0 equals 1.0.0, while 1.0.1 still beats 1.0.
        assertEquals(0, UpdateHelp.compareVersion("1.0", "1.0.0"));
    }
}
