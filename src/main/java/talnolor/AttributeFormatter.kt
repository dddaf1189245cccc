package talnolor

/**
 * Body shared by two lambdas and picked by [formatterType]: 0 returns [Unit],
 * any other value formats an XML attribute followed by a space.
 */
class AttributeFormatter(val formatterType: Int) : (Any?) -> Any? {

    override fun invoke(formattedReceiver: Any?): Any? {
        return when (formatterType) {
            // Type 0 ignores the receiver; any other type casts it, and a different receiver type
            // throws ClassCastException.
            0 -> Unit
            else -> with(formattedReceiver as nl.adaptivity.xmlutil.f.a) {
                "$d = $b "
            }
        }
    }
}
