/*
 * Given a view, hands its tagged ViewBinding to onBind, then runs a FragmentRemover over each
 * fragment container in a view group.
 */
package talnolor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.viewbinding.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

class FragmentBindingHandler(
    private val onBind: UnaryFunction<Any, Unit>,
    private val fragment: Fragment?,
    private val context: Context
) : UnaryFunction<View, Unit> {

    override fun invoke(view: View) {
        // A missing tag or a tag of another type makes this cast throw.
        val binding = view.getTag(R.id.binding_reference) as ViewBinding
        onBind.invoke(binding)
        if (view is ViewGroup) {
            // The fragment's child manager comes first, then the activity's; it is null if neither
            // exists.
            val fragmentManager = fragment?.childFragmentManager
                ?: (context as? FragmentActivity)?.supportFragmentManager
            FragmentContainerHelper.forEachFragmentContainer(view, FragmentRemover(fragmentManager))
        }
    }
}
