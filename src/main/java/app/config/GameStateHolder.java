/*
 * Process-wide static settings shared across screens, plus the fixed group jodi table. The values
 * live only as long as the process and stay null until something assigns them.
 */
package app.config;

import java.util.Arrays;
import java.util.List;

/**
 * Settings and state kept in static fields for the run. The settings callbacks fill them.
 */
public final class GameStateHolder {
    /** Backend base URL, ends with "/". Read from the base_url string when null. */
    public static String baseUrl;
    /** Payment gateway settings; the key pair is the Basic auth of the order and status calls. */
    public static String gatewayKeyId;
    public static String gatewayKeySecret;
    public static String gatewayUrl;
    public static String gatewayApiKey;
    /** Checkout page the UPI order is posted to: baseUrl + "gateway/checkout". */
    public static String PAYMENT_URL;
    /** Server date from the bid limits reply. */
    public static String newDate;

    /**
     * The group jodi table. A group is a jodi with its reverse and its cut digits (a digit and the
     * digit 5 away), so every jodi 00 to 99 is in exactly one group.
     */
    public static List<String[]> digitGroups() {
        // A new table is built on each call, so a caller can change the returned arrays without
        // affecting other callers, though the list itself is fixed-size. For example, "12" sits
        // with its reverse "21" and the cuts "17", "71", "62", "26", "67" and "76"; doubles and
        // pairs five apart, such as "00" or "16", give groups of four. So 5 groups of 4 and 10
        // groups of 8 cover all 100 jodis.
        return Arrays.asList(
                new String[]{"00", "05", "50", "55"},
                new String[]{"01", "10", "06", "60", "51", "15", "56", "65"},
                new String[]{"02", "20", "07", "70", "52", "25", "57", "75"},
                new String[]{"03", "30", "08", "80", "53", "35", "58", "85"},
                new String[]{"04", "40", "09", "90", "54", "45", "59", "95"},
                new String[]{"11", "16", "61", "66"},
                new String[]{"12", "21", "17", "71", "62", "26", "67", "76"},
                new String[]{"13", "31", "18", "81", "63", "36", "68", "86"},
                new String[]{"14", "41", "19", "91", "64", "46", "69", "96"},
                new String[]{"22", "27", "72", "77"},
                new String[]{"23", "32", "28", "82", "73", "37", "78", "87"},
                new String[]{"24", "42", "29", "92", "74", "47", "79", "97"},
                new String[]{"33", "38", "83", "88"},
                new String[]{"34", "43", "39", "93", "84", "48", "89", "98"},
                new String[]{"44", "49", "94", "99"});
    }
}
