/*
 * Pushes the train view for the journey held in JourneyStore, or NoJourneyScreen when no journey
 * is stored.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventHost
import talnolor.JourneyStore
import talnolor.MyTrainArguments
import talnolor.MyTrainFragment
import talnolor.NoJourneyScreen

object MyTrain: StackNavigationAction(
        tag = "my_train",
        title = R.string.haf_nav_title_mytrain,
        icon = R.drawable.haf_menu_mytrain_inactive
) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        // currentJourney is read once. If it is null, the elvis operator falls back to
        // NoJourneyScreen; otherwise MyTrainArguments writes the journey into the new fragment's
        // arguments.
        return JourneyStore.currentJourney?.let { journey ->
            MyTrainFragment().apply {
                arguments = Bundle().apply {
                    MyTrainArguments.putJourney(this, activity, journey)
                }
            }
        } ?: NoJourneyScreen()
    }
}
