/*
 * Two behaviours picked by mode. Mode 0 shows the bike tier icon for "BIKE" and the generic tier
 * icon for any other value, including null. Other modes append the Int to the String prefix.
 */
package talnolor

import android.widget.ImageView
import de.talnolor.android.R

class TierIconOrLabelMapper(val mode: Int, val traverser: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                (traverser as ImageView).setImageResource(if ((p1 as String?).equals("BIKE")) R.drawable.haf_ic_tier_bike else R.drawable.haf_ic_tier)
            }

            else -> {
                val intValue = p1 as Int
                (traverser as String) + intValue
            }
        }
    }
}
