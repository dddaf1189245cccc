/*
 * Lazy delegates that read a required fragment argument on first access and throw if the arguments
 * bundle or the key's value is missing.
 */
package de.talnolor.utils

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T: Serializable> Fragment.requireSerializableArgument(key: String, clazz: Class<T>) = lazy {
    requireNotNull(
        BundleCompat.getSerializable(
            requireArguments(),
            key,
            clazz
        )
    )
}

fun Fragment.requireStringArgument(key: String) = lazy { requireNotNull(requireArguments().getString(key)) }
