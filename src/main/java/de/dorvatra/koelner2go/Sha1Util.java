/*
 * Hashes a string with SHA-1 over its ISO-8859-1 bytes, and toHex renders the 20-byte digest as 40
 * lowercase hex characters.
 */
package de.dorvatra.koelner2go;

import java.security.MessageDigest;

/**
 * SHA-1 helper returning the digest as a lowercase hexadecimal string.
 */
public class Sha1Util {
    public static String sha1Hex(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(password.getBytes("iso-8859-1"), 0, password.length());
            byte[] sha1hash = md.digest();
            return toHex(sha1hash);
        } catch (Exception ex) {
            // Any failure, including a null password, yields an empty string instead of an
            // exception.
            return "";
        }
    }
    private static String toHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (byte b : bytes) {
            int msb = (b >>> 4) & 15;
            int lsb = b & 15;
            for (int m = 0; m < 2; m++, msb = lsb) {
                // Maps each nibble to '0'-'9' or 'a'-'f'. The inner loop runs twice, the second
                // time with the low nibble; for example, byte 0xAF becomes "af".
                char chr = ((msb >= 0 && msb <= 9) ? (char) (msb + 48) : (char) ((msb - 10) + 97));
                result.append(chr);
            }
        }
        return result.toString();
    }
}
