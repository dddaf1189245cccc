/*
 * Loads native libraries through SoLoader and offers static debug helpers. These format an
 * object's identity hash in hex and build a continuation's debug string.
 */
package talnolor

import com.facebook.soloader.SoLoader

class NativeLibraryLoader : LibraryLoader {

    override fun loadLibrary(name: String): Boolean = SoLoader.l(0, name)

    companion object {
        @JvmStatic
        fun hexAddress(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

        @JvmStatic
        fun s8a.isSet(): Boolean = d()

        @JvmStatic
        fun toDebugString(continuation: zp2<*>): String {
            // a84 instances keep their own toString. Any other continuation gets toString plus its
            // hex identity hash, falling back to the class name if toString throws.
            if (continuation is a84<*>) return continuation.toString()
            return runCatching { "$continuation@${hexAddress(continuation)}" }
                .getOrElse { "${continuation.javaClass.name}@${hexAddress(continuation)}" }
        }
    }
}
