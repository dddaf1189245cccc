package talnolor

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import de.talnolor.utils.JsonParcel

/**
 * Saves the redirect state of a [RedirectController] with its fragment's state: whether the redirect
 * handling is on ("enabled") and the pending result as a JSON parcel ("result"), the two entries
 * that [RedirectController.restoreState] reads back.
 */
internal class RedirectStateProvider(private val controller: RedirectController) :
    SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = Bundle().apply {
        putBoolean("enabled", controller.enabled)
        controller.result.value?.let {
            putParcelable(
                "result",
                JsonParcel(JsonParcel.Payload.FromSerializableX(it, RedirectController.RedirectResult.serializer()))
            )
        }
    }
}
