/*
 * Launches a result contract through an ActivityRegistry, looked up by key. launch finds the key's
 * request code in the registry's keyToCode map, records the key in pendingKeys, then calls
 * dispatch with the code, the contract and the input. A key with no code fails with
 * IllegalStateException.
 */
package talnolor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityLauncher extends ResultLauncher<Object> {
    public final ActivityRegistry registry;
    public final String key;
    public final ResultContract<Object, Object> contract;

    public ActivityLauncher(ActivityRegistry activityRegistry, String str, ResultContract<Object, Object> activityResultContract) {
        this.registry = activityRegistry;
        this.key = str;
        this.contract = activityResultContract;
    }

    @Override
    public final void launch(Object obj) {
        ActivityRegistry registry = this.registry;
        LinkedHashMap linkedHashMap = registry.keyToCode;
        String key = this.key;
        Object objE = linkedHashMap.get(key);
        ResultContract<Object, Object> activityResultContract = this.contract;
        if (objE != null) {
            int iIntValue = ((Number) objE).intValue();
            ArrayList arrayList = registry.pendingKeys;
            // The key is added before dispatch and removed again if dispatch throws, so a key
            // stays in pendingKeys only when its dispatch returned normally.
            arrayList.add(key);
            try {
                registry.dispatch(iIntValue, activityResultContract, obj);
                return;
            } catch (Exception e2) {
                arrayList.remove(key);
                throw e2;
            }
        }
        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }
}
