package talnolor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import haf.ConnectionOverviewViewModel

/** The argument that names the scope of the connection overview's view model. */
private const val VIEW_MODEL_SCOPE = "de.talnolor.planner.overview.viewmodel_scope"

/**
 * The connection overview's view model of [fragment]'s scope: kept in the store of
 * [storeOwnerProducer]'s owner under the scope key of [scopeProducer], so that the screens opened
 * from one overview (its details) share the overview's view model.
 */
class ScopedViewModelInitializer(
    private val fragment: Fragment,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val scopeProducer: () -> String,
) : () -> ConnectionOverviewViewModel {
    override fun invoke(): ConnectionOverviewViewModel {
        val factory = viewModelFactory {
            initializer { ConnectionOverviewViewModel(fragment.requireActivity().application) }
        }
        return ViewModelProvider(storeOwnerProducer(), factory)[scopeProducer(), ConnectionOverviewViewModel::class.java]
    }
}

/** The owner of the scoped view models' store: [fragment]'s activity, which outlives the screens. */
class ScopedStoreOwnerProducer(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}

/**
 * The scope key in [fragment]'s arguments (copied there from the overview that opened it). A
 * screen opened without one gets a scope of its own, named by its class and [index].
 */
class ScopedArgumentsProducer(private val index: Int, private val fragment: Fragment) : () -> String {
    override fun invoke(): String =
        fragment.arguments?.getString(VIEW_MODEL_SCOPE) ?: (fragment.javaClass.name + ":" + index)
}
