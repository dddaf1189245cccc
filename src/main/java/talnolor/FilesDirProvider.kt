/*
 * Returns the app's files directory from the context held by the supplier, passing it through
 * requireNonNull before returning it.
 */
package talnolor

import android.content.Context
import java.io.File

class FilesDirProvider(private val contextSource: ConstantSupplier<Context>) : Provider<File> {
    override fun get(): File {
        val filesDir = contextSource.value.filesDir
        requireNonNull(filesDir)
        return filesDir
    }
}
