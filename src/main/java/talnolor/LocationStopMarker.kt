/*
 * Location view model for a stop marker: it shows a fixed stop icon with a bold title and exposes
 * its result as the base result mapped through ActiveFlagPredicate.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.common.R
import de.talnolor.model.Location

class LocationStopMarker(context: Context, location: Location) :
    LocationViewModel(context, location) {

    val isVisible = true
    private val stopIcon = MutableLiveData(context.getDrawable(R.drawable.haf_loc_stop))

    override fun iconLiveData(): LiveData<Drawable?> = stopIcon

    override fun titleTypeface(): Typeface = Typeface.DEFAULT_BOLD

    /**
     * Derived from the base result and filtered through ActiveFlagPredicate bound to this marker.
     */
    val selectedState: LiveData<Boolean> = super.getResult().mapLiveData { ActiveFlagPredicate(this).invoke(it) as Boolean }

    /**
     * selectedState is built from super.getResult() while the object is constructed, so it wraps
     * the base result rather than this override, and there is no recursion.
     */
    override fun getResult(): LiveData<Boolean> {
        return selectedState
    }
}
