/*
 * Builds random strings from a given character set using one shared SecureRandom, with the 62
 * letters and digits as the default set.
 */
package app.util;

import java.security.SecureRandom;

public abstract class RandomStrings {
    private static final String LOWERCASE = charRange('a', 'z');
    private static final String UPPERCASE = charRange('A', 'Z');
    /**
     * charRange includes both ends: ten digits here, and 26 letters in each of the two cases
     * above.
     */
    private static final String DIGITS = charRange('0', '9');
    private static final String LETTERS = LOWERCASE + UPPERCASE;
    private static final String ALPHANUMERIC = LETTERS + DIGITS;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomAlphanumeric(int length) {
        return randomString(ALPHANUMERIC, length);
    }

    public static String randomString(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly; an empty chars string makes nextInt throw, and a
            // length of zero or less yields an empty string.
            int pos = RANDOM.nextInt(chars.length());
            sb.append(chars.charAt(pos));
        }
        return sb.toString();
    }

    public static String charRange(char from, char to) {
        StringBuilder sb = new StringBuilder();
        for (char c = from; c <= to; c++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
