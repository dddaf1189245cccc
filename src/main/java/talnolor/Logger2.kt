/*
 * Sends log calls to a set of Tree loggers. Forest is a Tree that forwards each call to every tree
 * in the shared trees array. forest is the instance callers use. Assigning a new array changes the
 * receivers for later calls, and with the array empty each Forest call does nothing.
 */
package talnolor

import org.json.JSONException
import java.io.IOException

object Logger2 {
    @JvmField
    val forest = Forest()

    @JvmField
    @Volatile
    var trees: Array<Tree> = emptyArray()

    abstract class Tree {
        @JvmField
        val tag = ThreadLocal<String>()

        abstract fun logDebug(message: String?, vararg args: Any?)
        abstract fun logVerbose(message: String?, vararg args: Any?)
        abstract fun logException(e: Exception?, message: String?, vararg args: Any?)
        abstract fun logInfo(message: String?, vararg args: Any?)
        abstract fun logWarning(message: String?, vararg args: Any?)
        abstract fun logThrowable(e: Throwable?)
        abstract fun logFatal(e: Throwable?)
        abstract fun logJsonException(e: JSONException?, vararg args: Any?)
        abstract fun logIoException(e: IOException?, message: String?, vararg args: Any?)
    }

    class Forest : Tree() {
        override fun logDebug(message: String?, vararg args: Any?) {
            // The spread operator passes the same arguments on, instead of wrapping the array as a
            // single argument.
            trees.forEach { tree ->
                tree.logDebug(message, *args)
            }
        }

        override fun logVerbose(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logVerbose(message, *args)
            }
        }

        override fun logException(e: Exception?, message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logException(e, message, *args)
            }
        }

        override fun logInfo(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logInfo(message, *args)
            }
        }

        override fun logWarning(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logWarning(message, *args)
            }
        }

        override fun logThrowable(e: Throwable?) {
            trees.forEach { tree ->
                tree.logThrowable(e)
            }
        }

        override fun logFatal(useNonFatalLogs: Throwable?) {
            trees.forEach { tree ->
                tree.logFatal(useNonFatalLogs)
            }
        }

        override fun logJsonException(e: JSONException?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logJsonException(e, *args)
            }
        }

        override fun logIoException(e: IOException?, message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logIoException(e, message, *args)
            }
        }

        fun setTag(tag: String) {
            // Sets the tag only for the current thread and only on trees registered now; trees
            // assigned later do not get it.
            trees.forEach { tree ->
                tree.tag.set(tag)
            }
        }
    }
}
