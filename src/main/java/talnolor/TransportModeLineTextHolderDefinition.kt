/*
 * Builds a TransportModeLineTextHolder around the TransportModeTextProvider that single.a returns
 * for that class with a null second argument.
 */
package talnolor

class TransportModeLineTextHolderDefinition : h46<sze, l1d, TransportModeLineTextHolder> {
    override fun invoke(single: sze, it: l1d): TransportModeLineTextHolder {
        return TransportModeLineTextHolder(single.a(TransportModeTextProvider::class, null))
    }
}
