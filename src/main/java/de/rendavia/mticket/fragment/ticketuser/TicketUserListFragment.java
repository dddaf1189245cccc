/*
 * Lists ticket users through TicketUserAdapter and lets the user pick one, add one, or edit or
 * delete one from a context menu. The id passed in the arguments is handed to the adapter, and it
 * is also the id a saved user must have for onActivityResult to forward it. Picking a row delivers
 * that user as the result and closes the list. Editors are opened with request code 24, which
 * onActivityResult checks. The adapter loads while the fragment is resumed and stops on pause, and
 * a data set observer keeps the progress bar in step with its loading state.
 */
package de.rendavia.mticket.fragment.ticketuser;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.model.ticketuser.TicketUser;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

public class TicketUserListFragment extends BaseTickeosFragment implements AdapterView.OnItemClickListener, TicketUserAdapter.Listener {

    private static final String ticketUserIdKey = v4.ClassKeyBuilder.build(TicketUserListFragment.class, new StringBuilder(), ".TICKETUSER_ID");
    public static final String ticketUserExtraKey = v4.ClassKeyBuilder.build(TicketUserListFragment.class, new StringBuilder(), ".TICKETUSER");
    private TicketUserAdapter ticketUserAdapter;

    /**
     * Stores the id that saved users are compared against in onActivityResult and that is passed
     * to the adapter.
     */
    public TicketUserListFragment(final long ticketUserId) {
        super();
        final Bundle arguments = new Bundle();
        arguments.putLong(ticketUserIdKey, ticketUserId);
        setArguments(arguments);
    }

    public TicketUserListFragment() {
    }

    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    /**
     * Opens the editor for the given user, or an empty form when null, with this fragment as
     * target under request code 24 and a tag built from this fragment's tag.
     */
    private void openTicketUserEditor(@Nullable TicketUser ticketUser) {
        final Fragment fragment = new TicketUserEditFragment(ticketUser);
        fragment.setTargetFragment(this, 24);
        getEosFragmentManager().addFragment(fragment, getTag() + ".DETAIL");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if ((requestCode == 24) && (resultCode == Activity.RESULT_OK)) {
            final TicketUser selectedTicketUser = data.getParcelableExtra(TicketUserEditFragment.ticketUserExtraKey);
            // Only a saved user whose id equals the one in the arguments is forwarded; saving any
            // other user delivers nothing from here.
            if ((selectedTicketUser != null) && (selectedTicketUser.getId() == getArguments().getLong(ticketUserIdKey, -1))) {
                final Intent resultIntent = new Intent();
                resultIntent.putExtra(ticketUserExtraKey, selectedTicketUser);
                deliverResult(Activity.RESULT_OK, resultIntent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.tickeos_action_edit) {
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            TicketUser ticketUser = ticketUserAdapter.getTicketUser(adapterContextMenuInfo.position);
            if (ticketUser != null) {
                openTicketUserEditor(ticketUser);
            }
        } else {
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            TicketUser ticketUser = ticketUserAdapter.getTicketUser(adapterContextMenuInfo.position);
            if (ticketUser != null) {
                ticketUserAdapter.delete(ticketUser);
            }

        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v.getId() == R.id.listview_ticket_user) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            // The menu appears only for rows that map to a ticket user.
            if (ticketUserAdapter.getTicketUser(info.position) != null) {
                MenuInflater inflater = getActivity().getMenuInflater();
                inflater.inflate(R.menu.tickeos_fragment_ticketuser_context, menu);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tickeos_fragment_ticketuserlist, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tickeos_fragment_ticketuserlist, container, false);
        final ListView listView = (ListView) view.findViewById(R.id.listview_ticket_user);
        mProgressbarHorizontal = (RelativeLayout) view.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView) view.findViewById(R.id.progressbar_text);
        // The adapter is created once per fragment instance and reused when the view is recreated.
        if (ticketUserAdapter == null) {
            ticketUserAdapter = new TicketUserAdapter(getActivity(), new ArrayList<TicketUser>());
        }
        ticketUserAdapter.setTicketUserId(getArguments().getLong(ticketUserIdKey));
        listView.setAdapter(ticketUserAdapter);
        listView.setOnItemClickListener(this);
        registerForContextMenu(listView);
        // Each data change sets the progress bar from the adapter's loading flag.
        ticketUserAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateProgressBar(ticketUserAdapter.isLoading(), "");
            }
        });
        ticketUserAdapter.setListener(this);
        getNavigationController().reset();
        getNavigationController().setTitle(R.string.tickeos_title_ticketuser);
        return view;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent resultIntent = new Intent();
        // Sends the row's user back as the selection, then closes the list.
        resultIntent.putExtra(ticketUserExtraKey, ticketUserAdapter.getTicketUser(position));
        deliverResult(Activity.RESULT_OK, resultIntent);
        // close view
        getEosFragmentManager().popFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_ticketuser) {
            openTicketUserEditor(null);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Loading stops and the bar is hidden on pause; onResume restarts loading and shows the
        // bar until the observer reports a change.
        ticketUserAdapter.stopLoading();
        updateProgressBar(false, "");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ticketUserAdapter.startLoading();
        updateProgressBar(true, "");
    }

    @Override
    public final void onTicketUserSelected(final TicketUser ticketUser) {
        openTicketUserEditor(ticketUser);
    }
}
