package talnolor

import android.os.Bundle
import java.util.UUID
import kotlinx.serialization.KSerializer

object BundleStorage {
    @JvmStatic
    suspend fun restoreFromRepository(
        bundle: Bundle,
        key: String,
        repository: DataLoader,
        serializer: KSerializer<*>
    ): Any? =
        BundleParcelables.getParcelableCompat(bundle, key, StoredBundleValue::class.java)?.let { storedValue ->
            storedValue.restore(repository, serializer)
        }

    @JvmStatic
    fun getStateFlow(
        bundle: Bundle,
        key: String,
        repository: DataLoader,
        serializer: KSerializer<*>
    ): ConfigFlow<Any?> {
        return ScopeBuildersKt.stateFlow(
            BigObjectLiveDataLoader(
                bundle,
                key,
                repository,
                serializer,
                null
            )
        )
    }

    @JvmStatic
    fun putSerializedState(
        bundle: Bundle,
        key: String,
        repository: DataLoader,
        data: Any?,
        serializer: KSerializer<*>
    ) {
        // A null value is stored as an explicit null so that restoring yields null.
        if (data == null) {
            bundle.putParcelable(key, null)
            return
        }
        // The value is saved asynchronously under a random id, and only the id and data are put
        // into the bundle, which keeps large objects out of saved state.
        val id = UUID.randomUUID().toString()
        CoroutineLauncher.launch(
            repository.scope, null, null,
            PutAsyncContinuation(repository, id, serializer, data, null), 3
        )
        bundle.putParcelable(key, StoredBundleValue(StoredBundleValue.Builder.Entry(id, data)))
    }
}
