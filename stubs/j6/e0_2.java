// Stands in for com.google.gson.TypeAdapter (obfuscated e0_2); compile-only.
package j6;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class e0_2 {
    public abstract Object b(r6.a_2 in) throws MalformedURLException, UnknownHostException;

    public abstract void c(r6.b_2 out, Object value) throws IOException;
}
