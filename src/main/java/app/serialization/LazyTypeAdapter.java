package app.serialization;

import j6.e0_2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class LazyTypeAdapter extends e0_2 {
    public e0_2 delegate;
    public final TypeExclusionFactory factory;
    public final j6.n_2 gson;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final q6.a_2 typeToken;

    @Override
    public final Object b(r6.a_2 in) throws MalformedURLException, UnknownHostException {
        if (this.skipRead) {
            in.s0();
            return null;
        }
        e0_2 delegate = this.delegate;
        if (delegate == null) {
            delegate = this.gson.c(this.factory, this.typeToken);
            this.delegate = delegate;
        }
        return delegate.b(in);
    }

    @Override
    public final void c(r6.b_2 out, Object value) throws IOException {
        if (this.skipWrite) {
            out.Z();
            return;
        }
        e0_2 delegate = this.delegate;
        if (delegate == null) {
            delegate = this.gson.c(this.factory, this.typeToken);
            this.delegate = delegate;
        }
        delegate.c(out, value);
    }

    public LazyTypeAdapter(TypeExclusionFactory factory, boolean skipRead, boolean skipWrite, j6.n_2 gson, q6.a_2 typeToken) {
        this.factory = factory;
        this.skipRead = skipRead;
        this.skipWrite = skipWrite;
        this.gson = gson;
        this.typeToken = typeToken;
    }
}
