/*
 * Wraps a boolean, string or number in a JsonPrimitive. JsonResponseBody uses it for every value
 * that is not null.
 */
package app.json;

import com.google.gson.JsonPrimitive;

public final class JsonPrimitiveValue extends JsonValue {
    public JsonPrimitiveValue(Boolean value) {
        super(new JsonPrimitive(value));
    }

    public JsonPrimitiveValue(String value) {
        super(new JsonPrimitive(value));
    }

    public JsonPrimitiveValue(Number value) {
        super(new JsonPrimitive(value));
    }
}
