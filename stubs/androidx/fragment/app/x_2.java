// Stands in for androidx.fragment.app.FragmentActivity (obfuscated x_2), as an AppCompatActivity.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public class x_2 extends AppCompatActivity {
    public q0_2 o() {
        return new q0_2(getSupportFragmentManager());
    }
}
