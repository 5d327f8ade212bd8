/*
 * A Gson deserializer that, for every mode, decodes the element into a GatewayOrderResponse with a
 * new default Gson. It ignores the requested type and the context.
 */
package app.bank;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

import app.model.GatewayOrderResponse;

/**
 * A Gson deserializer whose mode picks the type read. Mode 2 reads a GatewayOrderResponse.
 */
public final class ResponseAdapter implements JsonDeserializer<Object> {
    public final int mode;

    public ResponseAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        switch (this.mode) {
            // The only branch is default, so the mode value never changes the result.
            default:
                return new Gson().fromJson(json, GatewayOrderResponse.class);
        }
    }
}
