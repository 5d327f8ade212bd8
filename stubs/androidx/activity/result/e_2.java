// Stands in for the ActivityResultLauncher that Fragment.prepareCallInternal returns (obfuscated e_2).
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"rawtypes", "unchecked"})
public class e_2 extends ActivityResultLauncher<Object> {
    private final AtomicReference ref;
    private final ActivityResultContract contract;

    public e_2(Object owner, AtomicReference ref, ActivityResultContract contract, int kind) {
        this.ref = ref;
        this.contract = contract;
    }

    public void a(Object input) {
        launch(input, null);
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) ref.get();
        if (launcher == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        ActivityResultLauncher launcher = (ActivityResultLauncher) ref.getAndSet(null);
        if (launcher != null) {
            launcher.unregister();
        }
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return contract;
    }
}
