// Stands in for kotlin.jvm.internal.FunctionBase (obfuscated f_2).
package bb;

public interface f_2 extends ra.a_2 {
    int getArity();
}
