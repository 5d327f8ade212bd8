/*
 * Base holder of one Gson element; JsonResponseBody.toString adds each member's element to the
 * object it prints.
 */
package app.json;

import com.google.gson.JsonElement;

/**
 * One JSON value of a body. Values read from a response keep their element as parsed, so nested
 * arrays and objects print again as they came.
 */
public class JsonValue {
    /**
     * Final, so subclasses can set it only through the constructor.
     */
    public final JsonElement element;

    public JsonValue(JsonElement element) {
        this.element = element;
    }
}
