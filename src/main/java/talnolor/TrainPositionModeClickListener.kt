/*
 * Dialog click listener. The clicked position selects a mode from the list, which is passed to the
 * presenter's view model.
 */
package talnolor

import android.content.DialogInterface

class TrainPositionModeClickListener(val trainPositionModes: List<SettingsKey>, val presenter: CombinedMapSettingsScreen) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which < trainPositionModes.size) { // Ignore indices outside the mode list
            presenter.viewModel.selectTrainPositionMode(trainPositionModes[which])
        }
    }
}
