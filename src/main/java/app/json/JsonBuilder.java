/*
 * Thin chaining wrapper over GsonBuilder: each register call adds a type adapter and returns this,
 * and build creates the Gson.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.lang.reflect.Type;

public final class JsonBuilder {
    public final GsonBuilder builder = new GsonBuilder();

    /**
     * Takes the adapter first and the type second, the reverse of GsonBuilder.registerTypeAdapter.
     */
    public final JsonBuilder register(Object adapter, Type type) {
        builder.registerTypeAdapter(type, adapter);
        return this;
    }

    public final Gson build() {
        return builder.create();
    }
}
