/*
 * Checks that Sha1Util.sha1Hex returns the SHA-1 digest of "abc" as forty lowercase hex digits.
 */
package de.dorvatra.koelner2go;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Sha1UtilTest {

    @Test
    public void sha1HexGivesTheLowercaseHexDigest() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Sha1Util.sha1Hex("abc"));
    }
}
