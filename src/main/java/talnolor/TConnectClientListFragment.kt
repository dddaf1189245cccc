/*
 * Shows the client permissions list and lets the user revoke them. onAttach injects the view-model
 * factory, and onCreateView binds the block container, the empty view and the spinner. onCreate
 * starts three collectors that run only while the fragment is started: the client list rebuilds
 * the blocks and the adapter, error events open a dialog, and the loading flag toggles the
 * spinner. A confirmed revoke turns the latest adapter into JSON and passes it to the view model.
 */
package talnolor

import androidx.lifecycle.ViewModelProvider

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class TConnectClientListFragment : BaseTickeosFragment() {
    /**
     * The view model is created lazily with the injected factory, so sessionHolder must already be
     * set when it is first read.
     */
    private val viewModel: ClientListViewModel by viewModels { sessionHolder }

    @Inject
    lateinit var sessionHolder: ViewModelProvider.Factory

    private lateinit var mBlockContainer: ViewGroup
    private lateinit var mEmptyView: LinearLayout
    private lateinit var mSpinner: ProgressBar
    private var adapter: ClientListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so that sessionHolder is ready before onCreate's collectors reach
        // the view model.
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collects the view model's flows while the fragment is started.
        lifecycleScope.launch {
            // Collectors are cancelled on stop and restarted on start, so they only touch the
            // views after onCreateView has assigned them.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.clientList.collect {
                        if (it.isEmpty()) {
                            mEmptyView.visibility = View.VISIBLE
                            mBlockContainer.visibility = View.GONE
                        } else {
                            mEmptyView.visibility = View.GONE
                            mBlockContainer.visibility = View.VISIBLE
                        }
                        // Old blocks are dropped first; otherwise each new list would be added
                        // below the previous one.
                        mBlockContainer.removeAllViews()
                        val binder = ClientBlockBinder(this@TConnectClientListFragment, mBlockContainer, false)
                        binder.bind(it)
                        // The adapter is replaced on every emission, so a revoke always uses the
                        // most recently shown blocks.
                        adapter = ClientListAdapter(context, binder.blockList, null)
                    }
                }
                launch {
                    viewModel.errorEvents.collect { event ->
                        if (event.hasContent()) {
                            val error = event.content
                            // Clearing the content makes each error show only once, even if the
                            // same event is collected again after a restart.
                            event.content = null
                            Dialogs.error(requireContext(), error).show()
                        }
                    }
                }
                launch {
                    viewModel.loading.collect {
                        mSpinner.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.eos_ms_tickeos_fragment_tconnectlist,
            container,
            false
        )
        mBlockContainer = view.findViewById(R.id.blocks)
        mEmptyView = view.findViewById(R.id.empty)
        mSpinner = view.findViewById(R.id.spinner_loading)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is reset before the title is set on each start.
        getToolbarHelper().reset()
        getToolbarHelper().setTitle(R.string.eos_ms_tickeos_headline_tconnect_permissions)
    }

    override fun requiresLogin(): Boolean {
        return true
    }

    override fun onActionConfirmed(viewType: RevokeConfirmationItem) {
        val action = REVOKE_TCONNECT
        if (action == REVOKE_TCONNECT) {
            // While no list has been emitted, adapter is null and a confirmation does nothing.
            adapter?.let { adapter ->
                val jsonObject = JsonObject()
                adapter.fillJson(jsonObject, false, false)
                viewModel.revoke(jsonObject)
            }
        }
    }

    companion object {
        private const val REVOKE_TCONNECT = "tconnect_revoke"
    }
}
