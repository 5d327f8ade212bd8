// Stands in for the registry-provider lambda of Fragment.registerForActivityResult (obfuscated p_2).
package androidx.fragment.app;

import androidx.activity.result.ActivityResultRegistry;
import androidx.arch.core.util.Function;

public class p_2 implements Function<Void, ActivityResultRegistry> {
    private final Fragment fragment;

    public p_2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActivityResultRegistry apply(Void input) {
        return fragment.requireActivity().getActivityResultRegistry();
    }
}
