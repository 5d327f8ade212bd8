// Stands in for Fragment's OnPreAttachedListener from prepareCallInternal (obfuscated q_2).
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"rawtypes", "unchecked"})
public class q_2 {
    private final t_2 fragment;
    private final p_2 registry;
    private final AtomicReference ref;
    private final ActivityResultContract contract;
    private final ActivityResultCallback callback;

    public q_2(t_2 fragment, p_2 registry, AtomicReference ref, ActivityResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registry = registry;
        this.ref = ref;
        this.contract = contract;
        this.callback = callback;
    }

    public void a() {
        ref.set(fragment.registerForActivityResult(contract, registry.apply(null), callback));
    }
}
