/*
 * Shows the backend list and lets the user switch backends. onAttach injects the factory that
 * onCreateView needs to build the view model. The view's lifecycle then binds the view model's
 * LiveData to the adapter and the error handler. Typing in the search field stores the query on
 * the view model and signals backendsChannel. Chosen backends arrive through switchBackend.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiSearchField
import javax.inject.Inject

class BackendListFragment : BaseTickeosFragment(), BackendChangeListener, SelectionListener, TextWatcher {
    @Inject
    lateinit var viewModelFactoryProvider: BackendListViewModelAssistedFactory
    lateinit var viewModel: BackendListViewModel

    val adapter = SelectionListAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This fills viewModelFactoryProvider, which the view model creation in onCreateView
        // reads, so injection must happen before the view is created.
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment registers on every view creation. Only onError and unsubscribe remove it.
        BackendChangeListeners.register(this)

        val view = inflater.inflate(R.layout.eos_ms_fragment_backendlist, container, false)

        val backendFilter = view.findViewById<EosUiSearchField>(R.id.tickeos_backend_input)
        backendFilter.setHint(getText(R.string.eos_ms_backend))
        backendFilter.editText.addTextChangedListener(this)
        backendFilter.visibility = View.GONE

        // Keyed to this fragment, so the same BackendListViewModel instance is returned when the
        // view is recreated.
        viewModel = ViewModelProvider(this,
            BackendListViewModelFactory(viewModelFactoryProvider)
        )[BackendListViewModel::class.java]

        view.findViewById<RecyclerView>(R.id.backendListview).adapter = adapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // recreating the view does not stack them.
        viewModel.errors.observe(viewLifecycleOwner){
            adapter.submitList(it)
        }
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer(BackendListErrorHandler()))
    }

    override fun setupToolbar() {
        toolbar.clearNavigationIcon()
        toolbar.setTitle(R.string.eos_ms_backend)
    }

    override fun canNavigateBack(): Boolean = false

    override fun switchBackend(backend: SelectableItem) {
        val ctx = context
        // With no stored active backend, the choice is applied at once. Otherwise, picking the
        // current backend again does nothing, and any other backend first needs confirmation in a
        // dialog.
        if (PreferenceStore.getString(ctx, PreferenceKey.ACTIVE_BACKEND, null) != null) {
            if (backend != AppConfig.getCurrentBackend()) {
                val message = ResultHelper.dialog(R.string.eos_ms_dialog_backend_change_confirm, ctx)

                message.setPositiveButton(R.string.eos_ms_dialog_set, ConfirmBackendChangeListener(ctx, backend))
                message.setNegativeButton(R.string.eos_ms_dialog_cancel, CancelBackendChangeListener())
                message.show()
            }
        } else {
            AppConfig.switchBackend(ctx, backend)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The query is set before the signal so that the channel's reader sees the new text. offer
        // does not suspend.
        viewModel.searchQuery = s.toString()
        viewModel.backendsChannel.offer(Unit)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onError(t: Throwable) {
        BackendChangeListeners.unregister(this)
    }

    override fun unsubscribe() {
        BackendChangeListeners.unregister(this)
    }
}
