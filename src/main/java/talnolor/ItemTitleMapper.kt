/*
 * Maps each TitledItem to whatever its b() returns, with no other processing.
 */
package talnolor

import de.talnolor.model.TitledItem

class ItemTitleMapper : Function1<TitledItem, Any?> {
    override fun invoke(v: TitledItem): Any? {
        return v.b()
    }
}
