/*
 * Builds a LiveData block that restores one object from the bundle under key, using the loader and
 * serializer, and emits the result once.
 */
package talnolor

import kotlin.Unit
import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import kotlinx.serialization.KSerializer

class BigObjectLiveDataLoader(val bundle: Bundle, val key: String, val loader: DataLoader, val serializer: KSerializer<*>) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(BundleStorage.restoreFromRepository(bundle, key, loader, serializer))
    }
}
