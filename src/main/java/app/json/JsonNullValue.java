/*
 * Single shared wrapper around Gson's JsonNull.
 */
package app.json;

import com.google.gson.JsonNull;

/**
 * An explicit JSON null. It stays in the body text, for example "captured":null.
 */
public final class JsonNullValue extends JsonValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    /**
     * The private constructor makes INSTANCE the only one; put and putNumber store it for null
     * values.
     */
    private JsonNullValue() {
        super(JsonNull.INSTANCE);
    }
}
