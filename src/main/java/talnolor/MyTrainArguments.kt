package talnolor

import android.os.Bundle
import androidx.activity.ComponentActivity
import de.talnolor.model.Journey

/** The arguments of the my-train screen, read by its journey details view model. */
object MyTrainArguments {
    private const val EXTRA_JOURNEY = "de.talnolor.ui.viewmodel.JourneyDetailsViewModel.EXTRA_JOURNEY"

    /** Puts the journey under the key that the journey details read, kept in the activity's store. */
    @JvmStatic
    fun putJourney(bundle: Bundle, activity: ComponentActivity, journey: Journey) {
        BundleStorage.putSerializedState(bundle, EXTRA_JOURNEY, activity.activitySharedViewModel(), journey, Journey.serializer())
    }
}
