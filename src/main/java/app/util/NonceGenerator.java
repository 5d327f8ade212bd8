package app.util;

public final class NonceGenerator {
    /** The current time divided by divisor: Unix seconds for 1000L. */
    public static String create(long divisor) {
        return String.valueOf(System.currentTimeMillis() / divisor);
    }
}
