/*
 * Fragment that lists favorites. onAttach injects dependencies, and onCreateView then fetches the
 * view model through the injected factory and connects an adapter to the recycler view.
 * onViewCreated observes the favorites and sets the toolbar title. Dispatched actions carry scope
 * and the navigation host from this fragment.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiEmptyCard

open class FavoriteListFragment : BaseTickeosFragment(), ProductCallback {
    @JvmField
    var emptyView: EosUiEmptyCard? = null
    @JvmField
    var adapter: TicketListAdapter2? = null
    @JvmField
    var scope: Favorite? = null
    /**
     * Assigned by the injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory6
    @JvmField
    var viewModel: FavoriteListViewModel? = null

    override fun handleEvent(action: ActionModel?) {
        // Null actions are ignored; any other action is dispatched with scope and the navigation
        // host.
        if (action != null) {
            ActionDispatcher.dispatch(action, scope, null, navigationHost, null)
        }
    }

    override fun isCollapsible(): Boolean = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is set before onCreateView reads
        // it.
        ServiceLocator.getService(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is fetched here, not in onViewCreated, because onViewCreated dereferences
        // it with a non-null assertion.
        // The default key of the lifecycle library, so this fragment shares the same view model
        // instance that any plain provider lookup returns.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[FavoriteListViewModel::class.java]
        // Both callbacks are given this fragment as their target.
        val adapterData = TicketListAdapter2(
            ProductSelectionCallback(this),
            FavoriteMenuInvoker(this)
        )
        val view = inflater.inflate(R.layout.eos_ms_fragment_favoritelist, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.tickeos_favorite_listview)
        recyclerView.adapter = adapterData
        this.adapter = adapterData
        emptyView = view.findViewById(R.id.tickeos_empty_view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The nullable cast gives null while the fragment has no context, but throws if the
        // context is not an Activity.
        TrackingManager.getInstance().trackView(context as Activity?, getString(R.string.eos_ms_tickeos_tracking_view_favorite_list))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even while
        // the fragment itself lives on.
        viewModel!!.favorites.observe(viewLifecycleOwner, FavoriteListObserver(this))
        getToolbarController().setTitle(R.string.eos_ms_headline_favorites)
    }

    override fun resetToolbar() {
        // Resets the toolbar state first, then refreshes it.
        getToolbarController().reset()
        getToolbarController().refresh()
    }

    companion object {
        const val INITIAL = 0
    }
}
