/*
 * Mapper whose mode chooses between detaching a perl view node and reading a tariff list's sticky
 * external-link text.
 */
package talnolor

import de.talnolor.tariff.TariffList
import de.talnolor.ui.view.perl.PerlViewNode
import de.talnolor.utils.PerlUpdater

internal class PerlOrTariffMapper(private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when(mode) {
            0 -> {
                // Clears both links of the node; the result is the block's Unit.
                PerlUpdater.run {
                    val node = input as PerlViewNode
                    node.setChild(null)
                    node.setParent(null)
                }
            }
            else -> {
                // input is TariffList?
                return (input as TariffList?)?.stickyActionExternalLink?.text ?: ""
            }
        }
    }
}
