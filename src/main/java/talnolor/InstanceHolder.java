/*
 * Exposes a backend config list that starts as null, so callers of getInstances must handle null.
 */
package talnolor;

import java.util.List;

public final class InstanceHolder {

    private List<BackendConfig> instances = null;

    public final List<BackendConfig> getInstances() {
        return instances;
    }
}
