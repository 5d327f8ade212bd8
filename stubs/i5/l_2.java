// Stands in for com.google.android.material.snackbar.Snackbar (obfuscated l_2); wraps the real one.
package i5;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class l_2 {
    private final Snackbar snackbar;

    private l_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static l_2 f(View view, CharSequence text) {
        return new l_2(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public void g() {
        snackbar.show();
    }
}
