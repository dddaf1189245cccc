package talnolor

import android.content.Context
import android.graphics.Typeface
import de.talnolor.common.R
import de.talnolor.model.Location2

class LocationStopMarker(context: Context, location: Location2) :
    LocationViewModel(context, location) {

    /**
     * Always reports visible, so this marker is never hidden by the base class visibility logic.
     */
    override val isVisible = true
    override val icon2 = hlb(context.getDrawable(R.drawable.haf_loc_stop))

    override fun getTypeface(): Typeface = Typeface.DEFAULT_BOLD

    /**
     * Derived from locationState and filtered through ActiveFlagPredicate bound to this marker.
     */
    val selectedState = f4i.b(locationState, ActiveFlagPredicate(this))

    override fun getResult(): po9<Boolean> {
        return selectedState
    }
}
