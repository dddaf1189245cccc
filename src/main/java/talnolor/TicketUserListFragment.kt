/*
 * Shows a list of ticket users plus a "me" entry and an add entry, and lets the caller pick one.
 * Dependencies are injected in onAttach, and the view model is obtained in onCreate. The view is
 * built in onCreateView, and the repository's users are observed from onViewCreated, so these
 * callbacks must run in that order. Opening a user's detail registers this fragment as the target
 * with request code 24. When that detail returns a user whose id matches the argument id, the
 * fragment finishes and returns that user.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.AvatarData
import eos.uptrade.ui_components.EosUiListItem
import javax.inject.Inject

open class TicketUserListFragment : BaseTickeosFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userSettings: MobileShopSession

    /**
     * This is assigned in onCreate, so it must not be read before that callback runs.
     */
    lateinit var viewModel: TicketUserListViewModel

    /**
     * The adapter is kept across view recreation, because onCreateView builds it only while it is
     * still uninitialized.
     */
    private lateinit var adapter: TicketUserAdapter

    override fun isHeaderVisible(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 24 matches the request code set in showTicketDetail, so only results from the
        // detail dialog are handled.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            val ticketUser = data!!.getParcelableExtra<TicketUser?>(TicketUserDetailFragment.EXTRA_TICKET_USER)

            if (ticketUser != null && arguments != null) {
                // A missing id argument defaults to -1. A user is returned only when its id equals
                // the preselected id.
                if (ticketUser.id == arguments!!.getLong(TICKETUSER_ID_KEY, -1)) {
                    val intent = Intent().apply {
                        putExtra(TICKETUSER_KEY, ticketUser)
                    }

                    finishWithResult(Activity.RESULT_OK, intent)
                }
            }
        }
        // The superclass is called for every result, whether or not this fragment finished.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[TicketUserListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.eos_ms_tickeos_fragment_ticketuserlist,
            container, false
        )

        val listView = view.findViewById<RecyclerView>(R.id.listview_ticket_user)
        val addTicketUser = view.findViewById<EosUiListItem>(R.id.add_ticket_user)
        val ticketUserMe = view.findViewById<EosUiListItem>(R.id.ticket_user_me)

        if (!::adapter.isInitialized) {
            adapter = TicketUserAdapter(this)
        }

        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent. A stored -1 marks the "me" entry as
            // the current choice.
            if (it.getLong(TICKETUSER_ID_KEY) == -1L) {
                ticketUserMe.setChecked(true)
            }

            adapter.selectedTicketId = it.getLong(TICKETUSER_ID_KEY)
        }

        listView.adapter = adapter
        registerForContextMenu(listView)

        headerController.reset()
        headerController.setTitle(R.string.eos_ms_tickeos_title_ticketuser)

        addTicketUser.setOnClickListener(AddTicketUserClickListener(this))

        ticketUserMe.avatarView?.let {
            it.setAccessoryViewIconDrawable(requireContext().getDrawable(R.drawable.eos_ui_ic_person))
        }

        // Initials are set only for a logged-in user with a non-empty name. Otherwise the person
        // icon set above stays.
        if (userSettings.isLoggedIn()) {
            val firstName = UserProfile.getName(context)
            ticketUserMe.avatarView?.let {
                if (firstName.isNotEmpty()) {
                    it.setAvatarData(AvatarData.Initials(firstName))
                }
            }
        }

        ticketUserMe.setOnClickListener(TicketUserMeClickListener(this, ticketUserMe))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle owner ties the subscription to the view, so a
        // recreated view does not keep an earlier observer.
        viewModel.ticketUserRepository.getAll().asLiveData().observe(
            viewLifecycleOwner,
            TicketUsersObserver(this)
        )
    }

    fun showTicketDetail(ticketUser: TicketUser) {
        val dialog = TicketUserDetailFragment(ticketUser)

        // The request code 24 routes the dialog's result back to onActivityResult above.
        dialog.setTargetFragment(this, 24)

        isoParser.navigator.show(
            dialog, null, true, tag + ".DETAIL"
        )
    }

    /**
     * Both keys are prefixed with the class name so they don't clash with other extras.
     */
    companion object {
        @JvmField
        val TICKETUSER_ID_KEY: String = TicketUserListFragment::class.java.name + ".TICKETUSER_ID"
        @JvmField
        val TICKETUSER_KEY: String = TicketUserListFragment::class.java.name + ".TICKETUSER"
    }
}
