/*
 * Base for a host tied to a FragmentActivity, exposed as both hostActivity and context, leaving
 * feature checks, invalidation, inflation and dumping to subclasses.
 */
package talnolor

import android.os.Handler
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import java.io.PrintWriter

abstract class AbstractHostContext<out H>(
    val hostActivity: FragmentActivity
    ) : HostContextBase() {

    val context : FragmentActivity = hostActivity
    /**
     * Handler() binds to the Looper of the constructing thread, so the host must be built on a
     * thread with one.
     */
    val handler = Handler()
    val dumpHelper = DumpHelper()

    abstract fun hasFeature(featureId: String): Boolean
    abstract fun invalidate()
    abstract fun getActivity(): FragmentActivity
    abstract val layoutInflater: LayoutInflater
    abstract fun dump(writer: PrintWriter, args: Array<String>)
}
