// Stands in for an R8 helper (obfuscated y_2) that SideSheetBehavior's drag callback calls on each
// registered SideSheetCallback: a cast that always fails, as R8 removed the callback type.
package a0;

public class y_2 {
    public static void u(Object o) {
        throw new ClassCastException();
    }
}
