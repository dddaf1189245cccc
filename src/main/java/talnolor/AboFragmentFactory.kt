package talnolor

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

/**
 * Builds the view of the subscription screen's content (AboActivity): a container in which the
 * subscription module's fragment is shown. Without a fragment the container stays empty.
 */
class AboFragmentFactory(
    private val activity: FragmentActivity,
    private val fragment: Fragment?,
) : (Context) -> View {
    override fun invoke(context: Context): View =
        FragmentContainerView(context).apply {
            id = View.generateViewId()
            if (fragment != null) {
                // Committed asynchronously, so the container is attached when the fragment's view
                // is put in it.
                activity.supportFragmentManager.beginTransaction()
                    .replace(id, fragment)
                    .commit()
            }
        }
}
