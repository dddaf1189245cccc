package talnolor

public class ActiveBackendProvider : Provider2<BackendConfig> {
    override fun get(): BackendConfig {
        // The backend is read on every call, so a later change of the active backend is seen by
        // later calls.
        val backend = AppConfig.getActiveBackend()
        NullChecks.requireNonNullReturn(backend)
        return backend
    }

    /**
     * Holds a single shared provider, created on first access.
     */
    object InstanceHolder {
        @JvmField
        val provider = ActiveBackendProvider()
    }
}
