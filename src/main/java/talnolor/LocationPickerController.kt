package talnolor

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import de.talnolor.utils.CurrentPositionResolver

class LocationPickerController(
    val context: Context,
    val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    val viewModel: FavoriteLocationViewModel,
    val locationSearch: FavoriteDialogLocationBinder,
    val iconPicker: IconSelector,
    activityResultCaller: FavoriteLocationDialogFragment
) {

    /**
     * Null until assigned from outside; read these as optional.
     */
    var pickerHelper: PickerHelper? = null

    var currentPositionResolver: CurrentPositionResolver? = null

    var sheet: SwitchAction? = null

    /**
     * The contact picker is registered with the dialog fragment when the controller is built; its
     * callback only logs debug info and shows a toast.
     */
    private val resultBinding: ContactPicker = ContactPicker(activityResultCaller) {
        logDebugInfoAndShowToast(context)
    }
}
