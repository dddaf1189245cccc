/*
 * One callback class whose action depends on closedTextStyle: it sets list collection info,
 * forwards a LocalDate, or ends usage at a location, and casts content differently in each branch.
 */
package talnolor

import kotlinx.datetime.LocalDate

class DispatchLambda2(@JvmField val closedTextStyle: Int, @JvmField val content: Any?) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (closedTextStyle) {
            0 -> {
                val semanticsScope = obj as SemanticsScope
                val list = content as List<*>
                SemanticsHelper.setCollectionInfo(semanticsScope, IntPair2(list.size, 1))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (content as (LocalDate) -> Unit).invoke(obj as LocalDate)
            }
            else -> {
                val geoLocation = obj as GeoLocation?
                if (geoLocation != null) {
                    val viewModel = (content as TierBookingDetailsFragment).getViewModel()
                    viewModel.executeOperation("END_USAGE", MultiplexFunction(3, geoLocation))
                }
            }
        }
    }
}
