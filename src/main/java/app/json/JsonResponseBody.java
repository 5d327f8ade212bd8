/*
 * JSON object body used both for requests and for replies. Keys are held in a LinkedHashMap in put
 * order, and toString builds the compact text that callers sign. The Gson factory writes that same
 * text when sending. On receipt, it rebuilds the requested class from a reply object.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object request or response body. Keys keep the order they were put in. toString() gives
 * the compact text that is signed, and the body is sent as exactly that text.
 */
@JsonAdapter(JsonResponseBody.GsonAdapter.class)
public class JsonResponseBody {
    /**
     * Public and writable; code that puts into it directly bypasses the null handling of put and
     * putNumber.
     */
    public final LinkedHashMap<String, JsonValue> members = new LinkedHashMap<>();

    public final void put(String key, String value) {
        // A null value keeps the key, so put("x", null) prints "x":null; putting a key again
        // replaces its value but keeps its first position.
        members.put(key, value == null ? JsonNullValue.INSTANCE : new JsonPrimitiveValue(value));
    }

    public final void putNumber(String key, Number value) {
        // Numbers print without quotes: putNumber("n", 5) gives "n":5, whereas put("n", "5") gives
        // "n":"5".
        members.put(key, value == null ? JsonNullValue.INSTANCE : new JsonPrimitiveValue(value));
    }

    @Override
    public String toString() {
        // A fresh JsonObject is built on each call; it keeps insertion order, so
        // newBody("env_type", "Prod") followed by app_key prints env_type first.
        JsonObject object = new JsonObject();
        for (Map.Entry<String, JsonValue> entry : members.entrySet()) {
            object.add(entry.getKey(), entry.getValue().element);
        }
        return object.toString();
    }

    /**
     * Lets Retrofit's Gson write a body as its toString() text and read a reply into the class
     * asked for (JsonResponseBody or a subclass).
     */
    public static final class GsonAdapter implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // The raw class is kept, so a reply is read into the exact subclass requested; that
            // class needs a no-argument constructor or read throws RuntimeException.
            final Class<? super T> rawType = type.getRawType();
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // The text is written without re-encoding, so the bytes sent match the signed
                    // toString text.
                    out.jsonValue(value.toString());
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    JsonElement element = JsonParser.parseReader(in);
                    // A reply that is an array, a primitive or JSON null becomes a null body,
                    // which the callbacks check for before parsing.
                    if (!element.isJsonObject()) {
                        return null;
                    }
                    JsonResponseBody body;
                    try {
                        body = (JsonResponseBody) rawType.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                    for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                        // Each value keeps its parsed element, primitives and nulls included, so
                        // toString on a reply prints them unchanged.
                        body.members.put(entry.getKey(), new JsonValue(entry.getValue()));
                    }
                    return (T) body;
                }
            };
        }
    }
}
