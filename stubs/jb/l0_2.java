// Stands in for kotlinx.coroutines.DisposableHandle (obfuscated l0_2; a = dispose).
package jb;

public interface l0_2 {
    void a();
}
