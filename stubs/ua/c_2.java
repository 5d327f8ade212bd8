// Stands in for kotlin.coroutines.CoroutineContext$plus$1, the fold lambda of CoroutineContext.plus
// (obfuscated c_2), which is package-private in kotlin-stdlib; compile-only.
package ua;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class c_2 implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public static final c_2 INSTANCE = new c_2();

    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        return acc.plus(element);
    }
}
