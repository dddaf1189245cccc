/*
 * Kind picks the test: 0 checks a PerlViewNode's position, and any other kind checks that a
 * TariffList has a tariff.
 */
package talnolor

import de.talnolor.tariff.TariffList
import de.talnolor.ui.view.perl.PerlViewNode

class FilterPredicate2(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = when (kind) {
        // A null position becomes -1 and fails.
        0 -> ((it as PerlViewNode).position.value as Int? ?: -1) >= 0
        else -> (it as TariffList?)?.getTariff() != null
    }
}
