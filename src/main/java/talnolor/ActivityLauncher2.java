/*
 * Launches an input under a fixed key. The launcher looks up the request code registered for the
 * key and marks the key in registry.d while the registry's b runs with that code, the contract and
 * the input; b() here passes the key to the registry's f.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class ActivityLauncher2 extends z6<Object> {
    public final d7 registry;
    public final String key;
    public final q6<Object, Object> contract;

    public ActivityLauncher2(d7 registry, String key, q6<Object, Object> contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override // haf.z6
    public final void a(Object obj) {
        d7 activityResultRegistry = registry;
        LinkedHashMap linkedHashMap = activityResultRegistry.b_3;
        String str = key;
        Object obj2 = linkedHashMap.get(str);
        q6<Object, Object> activityResultContract = contract;
        // A missing entry means the key was never registered, so launching fails with
        // IllegalStateException before registry.d is touched.
        if (obj2 == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        int requestCode = ((Number) obj2).intValue();
        activityResultRegistry.d.add(str);
        try {
            activityResultRegistry.b(requestCode, activityResultContract, obj);
        } catch (Exception e) {
            activityResultRegistry.d.remove(str);
            throw e;
        }
    }

    public final void b() {
        this.registry.f(this.key);
    }
}
