/*
 * Implements three unary functions chosen by kind: a namespace prefix check, a compact-flag test,
 * and a forwarding call that returns Unit. target must have the type that the kind expects, or the
 * cast throws.
 */
package talnolor

class MultiPurposeFunction(@JvmField val kind: Int, @JvmField val target: Any?) : UnaryFunction {
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val prefix = arg as String
                val namespace = (this.target as NamespaceContextChain).namespaceContext
                // Last index whose prefix matches
                var lastIndex: Int? = null
                // Scans every entry, so the last matching index wins.
                for (index in 0 until namespace.size) {
                    if (prefix == namespace.g(index)) {
                        lastIndex = index
                    }
                }
                val number = lastIndex
                // Returns true when no entry matched or when b at the last match returns null.
                return java.lang.Boolean.valueOf(
                    (if (number != null) namespace.b(number) else null) == null)
            }
            // Returns true only when arg is true and the StationProductsModel is compact.
            1 -> return java.lang.Boolean.valueOf((arg as Boolean) && (this.target as StationProductsModel).compact)
            else -> {
                (this.target as UnaryFunction).invoke(arg)
                return Unit
            }
        }
    }
}
