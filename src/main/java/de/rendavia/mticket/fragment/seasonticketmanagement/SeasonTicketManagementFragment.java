/*
 * A screen that lists the customer's stored season ticket entries and lets the user add more. On
 * each start it reads the "season_ticket" customer storage into items and shows either the list or
 * an empty view. It also starts two product requests, through SeasonTicketService and
 * SeasonTicketListLoader, which both append to the shared seasonTickets list.
 * pendingProductRequests and ticketListLoaded decide whether those requests run again. The action
 * button is enabled only after the service request succeeds, and it opens ProductListFragment with
 * that response.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.model.product.ProductDetails;
import de.rendavia.mticket.model.storage.Storage;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.model.seasonticket.SeasonTicketEntry;
import de.rendavia.mticket.model.seasonticket.SeasonTicketEntryMapper;
import de.rendavia.mticket.peer.seasonticket.PeerRequest;
import de.rendavia.mticket.peer.seasonticket.SeasonTicketListLoader;
import de.rendavia.mticket.peer.seasonticket.SeasonTicketService;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.seasonticket.SeasonTicketResponse;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

public class SeasonTicketManagementFragment extends BaseTickeosFragment implements
        View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * The adapter is built over this list and seasonTickets. Both are changed only in place,
     * followed by notifyDataSetChanged, and never reassigned.
     */
    private List<SeasonTicketEntry> items = new ArrayList<>();
    private SeasonTicketAdapter adapter;
    private List<ProductDetails> seasonTickets = new ArrayList<>();
    private SeasonTicketService seasonTicketService;
    private SeasonTicketResponse ticketResponse;
    private boolean ticketListLoaded;
    /**
     * Counts how many of the two product requests have not answered yet. While it is above zero,
     * onStart starts no new fetch.
     */
    private int pendingProductRequests;
    private TextView emptyView;

    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // clear the focus
        if (getActivity() != null) {
            View eventView = getActivity().getCurrentFocus();
            if (eventView != null) {
                eventView.clearFocus();
            }
        }

        Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_season_ticket_management_add));

        // Passes the service response to the product list, tagged with origin "direct". The button
        // is enabled only after that response arrives.
        BaseTickeosFragment baseFragment = new ProductListFragment(ticketResponse);
        baseFragment.initArguments().putString("origin", "direct");
        getEosFragmentManager().showFragment(baseFragment, "ProductListFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_season_ticket_management, container, false);

        mProgressbarHorizontal = v.findViewById(R.id.progressbar_horizontal);

        this.recyclerView = v.findViewById(R.id.tickeos_season_ticket_recycler);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);

        this.adapter = new SeasonTicketAdapter(this, items, seasonTickets);
        recyclerView.setAdapter(adapter);

        mProgressbarText = v.findViewById(R.id.progressbar_text);
        emptyView = v.findViewById(R.id.tickeos_season_ticket_empty);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getContext() != null) {
            Context context = getContext();
            updateProgressBar(true, getString(R.string.progress_productlist_load));
            // The storage is read on every start, so entries added on other screens show up when
            // the user returns.
            TickeosLibrary.getFromCustomerStorage(context, "season_ticket", storage -> showStorageItems(storage));
        }

        // Products are fetched only once per fragment instance. After both fetches succeed the
        // results are reused on later starts; after a failure both are fetched again.
        if ((ticketResponse == null || !ticketListLoaded) && pendingProductRequests == 0) {
            // Clears the earlier results before fetching again, because both callbacks append with
            // addAll. For example, if the service succeeded but the loader failed, the counter
            // reaches 0 with ticketListLoaded false. The next start then drops the service
            // products before both requests add them again, which avoids duplicates.
            pendingProductRequests = 2;
            ticketResponse = null;
            ticketListLoaded = false;
            seasonTickets.clear();

            updateProgressBar(true, getString(R.string.progress_productlist_load));

            // Keeps the add button disabled until a service response exists, because onClick needs
            // ticketResponse.
            getNavigationController().setActionButtonEnabled(false);
            if (seasonTicketService == null) {
                seasonTicketService = new SeasonTicketService(getContext());
            }
            seasonTicketService.fetch(new PeerRequest.PeerRequestCallback<SeasonTicketResponse>() {
                @Override
                public void onSuccess(SeasonTicketResponse response) {
                    pendingProductRequests--;
                    ticketResponse = response;
                    seasonTickets.addAll(response.getProducts());
                    adapter.notifyDataSetChanged();

                    updateProgressBar(false, "");
                    getNavigationController().setActionButtonEnabled(true);
                }

                @Override
                public void onError(HttpResponseStatus status) {
                    pendingProductRequests--;
                    updateProgressBar(false, "");
                    // After a service failure ticketResponse stays null, so the next start fetches
                    // again once both requests have answered.
                    getNavigationController().setActionButtonEnabled(false);

                    ErrorDialogs.createBuilder(getContext(), status).create().show();
                }
            });

            SeasonTicketListLoader seasonTicketListLoader = new SeasonTicketListLoader(getContext());
            seasonTicketListLoader.load(new PeerRequest.PeerRequestCallback<List<ProductDetails>>() {
                @Override
                public void onSuccess(List<ProductDetails> ticketList) {
                    // This callback leaves the progress bar and the action button alone; only the
                    // service and storage callbacks hide or enable them.
                    pendingProductRequests--;
                    ticketListLoaded = true;
                    seasonTickets.addAll(ticketList);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(HttpResponseStatus status) {
                    pendingProductRequests--;
                    ErrorDialogs.createBuilder(getContext(), status).create().show();
                }
            });
        }
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setTitle(R.string.headline_season_ticket_management);
        // Binds the action button to this fragment, so its onClick handles the add action.
        getNavigationController().setActionButton(getString(R.string.season_ticket_management_add), this);
        getNavigationController().refresh();

    }

    private void showStorageItems(Storage storageItems) {
        // Rebuilds the list from scratch. Each entry keeps its storage key and the value parsed by
        // SeasonTicketEntryMapper.
        items.clear();
        for (StorageItem storageItem : storageItems.getStorageItems()) {
            SeasonTicketEntry seasonTicketEntry = new SeasonTicketEntry();
            seasonTicketEntry.setKey(storageItem.getKey());
            seasonTicketEntry.setData(SeasonTicketEntryMapper.parse(storageItem.getValue()));
            items.add(seasonTicketEntry);
        }

        // With no stored entries the list is hidden and the empty view is shown instead.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        updateProgressBar(false, "");
    }
}
