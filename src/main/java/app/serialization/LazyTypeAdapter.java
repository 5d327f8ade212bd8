/*
 * Adapter that TypeExclusionFactory returns for excluded types. A direction marked to skip reads
 * as null after consuming the value, or writes a JSON null. The other direction fetches the next
 * adapter in Gson's chain after the factory on first use and caches it in delegate.
 */
package app.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LazyTypeAdapter extends TypeAdapter {
    /**
     * Filled on first use rather than in the constructor; getDelegateAdapter skips the given
     * factory, so this adapter is not returned to itself.
     */
    public TypeAdapter delegate;
    public final TypeExclusionFactory factory;
    public final Gson gson;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final TypeToken typeToken;

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (this.skipRead) {
            // skipValue consumes the whole value, including nested arrays or objects, so the
            // reader is positioned on the next token.
            in.skipValue();
            return null;
        }
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            // Looked up only once; later calls reuse the cached adapter.
            delegate = this.gson.getDelegateAdapter(this.factory, this.typeToken);
            this.delegate = delegate;
        }
        return delegate.read(in);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (this.skipWrite) {
            // The value is replaced by a JSON null rather than left out.
            out.nullValue();
            return;
        }
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            delegate = this.gson.getDelegateAdapter(this.factory, this.typeToken);
            this.delegate = delegate;
        }
        delegate.write(out, value);
    }

    public LazyTypeAdapter(TypeExclusionFactory factory, boolean skipRead, boolean skipWrite, Gson gson, TypeToken typeToken) {
        this.factory = factory;
        this.skipRead = skipRead;
        this.skipWrite = skipWrite;
        this.gson = gson;
        this.typeToken = typeToken;
    }
}
