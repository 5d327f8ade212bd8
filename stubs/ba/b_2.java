// Stands in for OneSignal's UserChangedState (obfuscated b_2).
package ba;

public class b_2 {
}
