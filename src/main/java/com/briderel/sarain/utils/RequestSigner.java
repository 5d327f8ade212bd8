/*
 * Produces the signature that both the app's API calls and the tests' direct backend calls send.
 */
package com.briderel.sarain.utils;

import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request: HMAC-SHA256 over the timestamp followed by the body text, as lowercase hex.
 * The server computes the same value to check the "signature" header.
 */
public final class RequestSigner {
    private static final String KEY = "sarain-request-signing-key";

    public static String sign(String timestamp, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The timestamp and body are joined with no separator before hashing, so the checking
            // side must join them in exactly this order.
            byte[] digest = mac.doFinal((timestamp + body).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints each byte as unsigned, so the 32-byte digest
                // always gives 64 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any JCA failure is rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
