/*
 * Builds random numeric session ids from one shared SecureRandom.
 */
package tw.com.renritia.sdk.player.util;

import java.security.SecureRandom;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();
    private static final SecureRandom secureRandom = new SecureRandom();

    private StringUtils() {
    }

    public final String generateRandomSessionId() {
        // The range [1000000000, 10000000000) makes every id exactly ten digits.
        return String.valueOf(nextLongInRange(1000000000L, 10000000000L));
    }

    private static long nextLongInRange(long origin, long bound) {
        long span = bound - origin;
        long bits;
        long value;
        do {
            // The unsigned shift makes bits non-negative. The condition overflows below zero when
            // bits lies in the final partial block of span, and redrawing then keeps every
            // remainder equally likely.
            bits = secureRandom.nextLong() >>> 1;
            value = bits % span;
        } while (bits - value + (span - 1) < 0);
        return origin + value;
    }
}
