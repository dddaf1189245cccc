/*
 * An Item that carries a title, a state provider and a change handler wrapped around an
 * RtMessageUpdater.
 */
package talnolor

import android.content.Context

class ChangeablePreference(
        val title: String,
        onChange: RtMessageUpdater,
        getState: StateProvider,
) : Item(3) {
    val stateProvider: StateProvider = getState
    val onChangeHandler: OnChangeHandler = OnChangeHandler(onChange)

    /**
     * Builds the state provider and the updater from the same prefKey, so the item reads and
     * writes one preference.
     */
    object Factory {
        @JvmStatic
        fun create(context: Context, title: String, prefKey: String): ChangeablePreference =
                ChangeablePreference(title, RtMessageUpdater(2, prefKey, context), StateProvider(prefKey))
    }
}
