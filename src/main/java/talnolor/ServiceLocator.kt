package talnolor

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

internal object ServiceLocator {

    @JvmStatic
    fun <T> resolveOrDefault(config: SemanticsConfiguration, key: SemanticsPropertyKey<T>): T? {
        // A missing key falls back to the result of NullSupplier, which is null.
        @Suppress("UNCHECKED_CAST")
        return config.getOrElseNullable(key, NullSupplier as () -> T?)
    }
}
