/*
 * Unit tests pin down the byte-array helpers in Arrays: content equality, reversal, hex encoding
 * and decoding, and random bytes. Each is checked on ordinary input as well as on null and empty
 * edge cases.
 */
package com.telink.ble.mesh.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArraysTest {

    @Test
    public void arrayEqualsComparesContentAndNulls() {
        assertTrue(Arrays.arrayEquals(new byte[]{1, 2}, new byte[]{1, 2}));
        assertFalse(Arrays.arrayEquals(new byte[]{1, 2}, new byte[]{1, 3}));
        assertFalse(Arrays.arrayEquals(new byte[]{1, 2}, new byte[]{1}));
        assertTrue(Arrays.arrayEquals(null, null));
        // A null array only equals another null; even an empty array does not match it.
        assertFalse(Arrays.arrayEquals(new byte[0], null));
        assertFalse(Arrays.arrayEquals(null, new byte[0]));
    }

    @Test
    public void reverseBuildsNewArray() {
        byte[] src = {1, 2, 3};
        assertArrayEquals(new byte[]{3, 2, 1}, Arrays.reverse(src));
        // The source must still read 1,2,3, so reverse has to fill a new array rather than swap in
        // place.
        assertArrayEquals(new byte[]{1, 2, 3}, src);
        assertNull(Arrays.reverse(null));
        assertArrayEquals(new byte[0], Arrays.reverse(new byte[0]));
    }

    @Test
    public void bytesToHexPlainAndWithSeparator() {
        byte[] in = {0x0A, (byte) 0xFF, 0x00};
        assertEquals("0AFF00", Arrays.bytesToHex(in));
        assertEquals("0A:FF:00", Arrays.bytesToHexWithSeparator(in, ":"));
        // A null separator behaves like no separator and gives the plain form.
        assertEquals("0AFF00", Arrays.bytesToHexWithSeparator(in, null));
        assertEquals("", Arrays.bytesToHex(null));
        assertEquals("", Arrays.bytesToHexWithSeparator(new byte[0], ":"));
    }

    @Test
    public void hexToBytesPadsTruncatesAndRejectsNonHex() {
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF}, Arrays.hexToBytes("0aFF"));
        // Odd-length input: a lone digit becomes one byte, so F gives 0x0F, while ABC keeps only
        // the first pair AB and drops the trailing C.
        assertArrayEquals(new byte[]{0x0F}, Arrays.hexToBytes("F"));
        assertArrayEquals(new byte[]{(byte) 0xAB}, Arrays.hexToBytes("ABC"));
        assertNull(Arrays.hexToBytes(null));
        assertThrows(NumberFormatException.class, () -> Arrays.hexToBytes("0G"));
    }

    @Test
    public void randomBytesHaveLengthAndVary() {
        assertEquals(16, Arrays.randomBytes(16).length);
        // Two 16-byte draws are expected to differ; a chance match is possible but vanishingly
        // unlikely.
        assertFalse(Arrays.arrayEquals(Arrays.randomBytes(16), Arrays.randomBytes(16)));
    }
}
