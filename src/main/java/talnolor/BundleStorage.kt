/*
 * Keeps a value in a Bundle by reference. putSerializedState stores a parcelable StoredBundleValue
 * holding a random UUID and the value under the key, and launches PutAsyncContinuation with that
 * id on the repository's scope. restoreFromRepository reads the stored value back by suspending.
 * getStateFlow reads it through LiveData built from a BigObjectLiveDataLoader.
 */
package talnolor

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

object BundleStorage {
    @JvmStatic
    suspend fun restoreFromRepository(
        bundle: Bundle,
        key: String,
        repository: DataLoader,
        serializer: KSerializer<*>
    ): Any? =
        BundleCompat.getParcelable(bundle, key, StoredBundleValue::class.java)?.let { storedValue ->
            storedValue.restore(repository, serializer)
        }

    @JvmStatic
    fun getStateFlow(
        bundle: Bundle,
        key: String,
        repository: DataLoader,
        serializer: KSerializer<*>
    ): LiveData<Any?> {
        return liveData(
            block = BigObjectLiveDataLoader(
                bundle,
                key,
                repository,
                serializer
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
        // A null value is stored as a null parcelable, so no id is created and no coroutine is
        // launched.
        if (data == null) {
            bundle.putParcelable(key, null)
            return
        }
        val id = UUID.randomUUID().toString()
        @Suppress("UNCHECKED_CAST")
        repository.scope.launch {
            PutAsyncContinuation(repository, id, serializer as KSerializer<Any?>, data).invokeSuspend()
        }
        bundle.putParcelable(key, StoredBundleValue(StoredBundleValue.Builder.Entry(id, data)))
    }
}
