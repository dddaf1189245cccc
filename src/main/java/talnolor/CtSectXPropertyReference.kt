/*
 * Reads and writes an HciContext's _ctSectX through a Kotlin property-reference object, casting
 * the bound receiver to HciContext on every get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the _ctSectX property of an HciContext.
internal class CtSectXPropertyReference(context: HciContext) : MutablePropertyReference0Impl(
    context,
    HciContext::class.java,
    "_ctSectX",
    "get_ctSectX()Ljava/lang/Integer;",
    0,
) {
    override fun get(): Any? = (receiver as HciContext)._ctSectX

    override fun set(value: Any?) {
        (receiver as HciContext)._ctSectX = value as Int?
    }
}
