package com.briderel.sarain.utils;

public final class PayloadEncoder {
    /** The signature of json under the nonce, the same as every other request's. */
    public static String encode(String nonce, String json) {
        return RequestSigner.sign(nonce, json);
    }
}
