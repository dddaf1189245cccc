/*
 * Shows a swipe-refreshable list of credit products in a RecyclerView, fed by CreditListViewModel.
 * While the fragment is started, the view model's items, refreshing and errors flows drive the
 * adapter, the empty and footer views, the spinner and error dialogs. Pull-to-refresh goes to the
 * parent TicketListFragment, and product choice goes to CreditPurchaseDialogs.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.rendavia.mticket.TickeosActivity
import de.tickeos.mobile.android.R
import kotlinx.coroutines.launch

class CreditListFragment : TicketPage, SwipeRefreshLayout.OnRefreshListener, CreditListCallbacks {

    /**
     * Created lazily on first access, so the factory receives whatever helper holds then, which in
     * the collectors is after onAttach has run.
     */
    private val viewModel: CreditListViewModel by viewModels { CreditListViewModel.Factory(helper) }

    private lateinit var mListAdapter: CreditListAdapter

    private lateinit var mSwipeRefreshTicketListViewLayout: SwipeRefreshLayout
    private var helper: SettingsHolder? = null

    constructor() : super() {
        // The no-argument constructor fixes the list type to CREDIT.
        type = TicketListType.CREDIT
    }

    constructor(type: TicketListType) : super(type)

    override fun onProductSelected(product: CreditListElement) {
        val existsInCategoryTree = product.existsInCategoryTree
        val baseProduct = product.baseProduct

        CreditPurchaseDialogs.handleCreditPurchase(existsInCategoryTree, baseProduct, requireActivity() as TickeosActivity)
    }

    override fun getEmptyText() = getText(R.string.eos_ms_ticketlist_empty_credit)
    override fun getSelectedId() = -1L
    /**
     * With 3 items in the flow's current value, the plural string is picked for quantity 3 and
     * formatted with 3.
     */
    override fun getFooterText() = with(viewModel.items.flow.value.size) {
        resources.getQuantityString(R.plurals.eos_ms_tickeos_ticket_list_credits_footer, this, this)
    }

    override fun onAttach(context: Context) {
        ServiceLocator.getService(context).inject(this)
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection starts after onStart, which follows onCreateView, so mListAdapter and the
            // swipe layout are already initialized; it stops at onStop and restarts on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.items.flow.collect {
                        mListAdapter.submitList(it)
                        // Visibility comes from the flow's current value rather than the emitted
                        // list, and the parent, if present, then recomputes its footer text.
                        if (viewModel.items.flow.value.isNotEmpty()) {
                            emptyView.visibility = View.GONE
                            footerView.visibility = View.VISIBLE
                        } else {
                            emptyView.visibility = View.VISIBLE
                            footerView.visibility = View.GONE
                        }

                        (parentFragment as TicketListFragment?)?.updateFooterText()
                    }
                }
                launch {
                    viewModel.refreshing.collect {
                        mSwipeRefreshTicketListViewLayout.isRefreshing = it
                    }
                }
                launch {
                    viewModel.errors.collect {
                        // Each error emission is unwrapped through consume, whose block shows an
                        // error dialog for the event.
                        it.consume { event ->
                            Dialogs.createErrorDialog(requireContext(), event).show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)!!

        val lv = v.findViewById<RecyclerView>(R.id.tickeos_ticketlist_listview)
        mSwipeRefreshTicketListViewLayout = v.findViewById(R.id.tickeos_swipe_to_refresh_ticketlist_layout)
        mSwipeRefreshTicketListViewLayout.setColorSchemeColors(getThemeColor2(R.attr.eosUiColorPrimary, context))
        mSwipeRefreshTicketListViewLayout.setOnRefreshListener(this)

        mListAdapter = CreditListAdapter(this)
        lv.adapter = mListAdapter
        lv.layoutManager = LinearLayoutManager(context)

        return v
    }

    /**
     * Asks the parent for an immediate sync without ignoring the cache; with no parent fragment
     * nothing happens, and the spinner follows the refreshing flow.
     */
    override fun onRefresh() {
        (parentFragment as TicketListFragment?)?.requestSync(ignoreCache = false, now = true)
    }
}
