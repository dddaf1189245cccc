/*
 * Two-purpose callback chosen by kind: kind 0 renders a MessageBoxConfig through MessageBoxes, and
 * kind 1 copies each name/value pair it receives into an OkHttp Request.Builder.
 */
package talnolor

import okhttp3.Request

class HeaderAction private constructor(@JvmField val kind: Int, @JvmField val target: Any?) : BinaryFunction<Any?, Any?, Any?> {

    constructor(config: MessageBoxConfig, changed: Int) : this(0, config)

    constructor(builder: Request.Builder) : this(1, builder)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as UiComposer
                p2 as Int
                val flags = RecomposeFlags.update(9)
                MessageBoxes.showMessageBoxConfig(target as MessageBoxConfig, composer, flags)
                return VoidResult.INSTANCE
            }
            else -> {
                // addHeader below appends rather than replaces, so a repeated name yields several
                // values; the Content-Length test is case-sensitive.
                val name = p1 as String
                val value = p2 as String
                // The body length is set by the request body itself
                if (name == "Content-Length") {
                    return VoidResult.INSTANCE
                }
                (target as Request.Builder).addHeader(name, value)
                return VoidResult.INSTANCE
            }
        }
    }
}
