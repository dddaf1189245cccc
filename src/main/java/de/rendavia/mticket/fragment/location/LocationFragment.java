/*
 * Lets the user pick one or more locations from a list that is filtered as they type, and delivers
 * the chosen items as a result Intent. Entries handed in through setRemoteResults and
 * localCandidates are matched locally by name. A text of three or more characters triggers, after
 * a 500 ms pause, an HTTP search against the URL argument, and its answer replaces the list. The
 * mode and searchMode fields decide which of these is shown: updateSearchState sets them on every
 * edit, then schedules the remote search and reapplies the local filter. While resumed, the
 * fragment also listens for device location updates and passes them to the adapter.
 */
package de.rendavia.mticket.fragment.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.util.ColorUtils;
import de.rendavia.mticket.util.TextUtils2;
import de.rendavia.mticket.model.location.LocationItem;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.location.LocationSearchRequest;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.PrefsHelper;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.NavigationController;
import de.rendavia.mticket.view.location.CriteriaFactory;
import de.tickeos.mobile.android.R;


import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationFragment extends BaseTickeosFragment implements LocationListener, TextWatcher, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, LocationCallback {
    /**
     * Argument and state keys are prefixed with the fully qualified class name, so they cannot
     * collide with keys of other classes in the same Bundle.
     */
    private static final String URL_ARG = LocationFragment.class.getName() + ".URL";
    private static final String VALUE_ARG = LocationFragment.class.getName() + ".VALUE";
    private static final String SELECTION_ARG = LocationFragment.class.getName() + ".SELECTION";
    private static final String TITLE_ARG = LocationFragment.class.getName() + ".TITLE";
    public static final String LOCATION_ARG = LocationFragment.class.getName() + ".LOCATION";

    private static final String LOCAL_CANDIDATES_ARG = LocationFragment.class.getName() + ".LOCAL_CANDIDATES";
    private static final String MYLOCATION_ARG = LocationFragment.class.getName() + ".MYLOCATION";
    private static final String TEXT_CHANGED_ARG = LocationFragment.class.getName() + ".TEXT_CHANGED";
    private static final String MODE_ARG = LocationFragment.class.getName() + ".MODE";
    private static final String MAX_SELECTION_ARG = LocationFragment.class.getName() + ".MAX_SELECTION";
    /**
     * This key's string is the same as SELECTION_ARG's, but it is only written to and read from
     * the saved instance state, never the arguments Bundle.
     */
    private static final String SELECTED_ITEMS_ARG = LocationFragment.class.getName() + ".SELECTION";

    /**
     * applyFilter handles MODE_LOCAL_ONLY (filter the local lists) and MODE_MIXED (show the last
     * remote answer); it has no case for MODE_REMOTE_ONLY, so in that mode the shown list is left
     * untouched.
     */
    private static final int MODE_LOCAL_ONLY = 0;
    private static final int MODE_REMOTE_ONLY = 1;
    private static final int MODE_MIXED = 2;

    /**
     * A remote search is scheduled once the user-typed text reaches this length; with "Be" nothing
     * is sent, with "Ber" a search is posted.
     */
    private static final int MIN_SEARCH_LENGTH = 3;

    /**
     * mode decides what the list currently displays, while searchMode decides whether a remote
     * search is due; the two change separately, so a search can be pending while local matches are
     * still shown.
     */
    private int mode = MODE_LOCAL_ONLY;
    private int searchMode = MODE_LOCAL_ONLY;
    private final ArrayList<LocationItem> filteredCandidates = new ArrayList<>(); // candidates currently shown in the list
    /**
     * Holds the item list from the last successful remote search (assigned in runSearch's
     * callback), and showRemoteResults displays exactly this list.
     */
    private List<LocationItem> localResults;
    private ArrayList<LocationItem> localCandidates = new ArrayList<>();
    /**
     * Set through setRemoteResults; in local filtering its matches come first and are the only
     * rows a long click may delete.
     */
    private List<LocationItem> remoteResults;
    /**
     * Posted on the search field with a delay and removed on each edit, so runSearch only runs
     * after typing pauses.
     */
    private Runnable searchRunnable = new Runnable() {
        public void run() {
            runSearch();
        }
    };
    private String url;
    private EditText searchField;
    private ListView candidateList;
    /**
     * Stays false until the user edits the field, and while false getSearchText reports "" so
     * every candidate is listed.
     */
    private boolean textChanged = false;
    private Location myLocation = null;
    /**
     * Read in onCreateView to choose the adapter's selection list, so setMaxSelection must be
     * called before the view is created for that choice to follow it.
     */
    private int maxSelection = 1;
    private LocationAdapter adapter;

    /**
     * The number of leading entries in {@link #filteredCandidates} that can be deleted by a long click
     */
    private int localCount = 0;

    /**
     * The selected items.
     */
    private final ArrayList<LocationItem> selection = new ArrayList<>();
    private boolean loading;
    private AsyncTask<LocationItem, ?, ?> favoriteTask;
    private AsyncTask<?, ?, ?> loadTask;
    /**
     * The remote search in flight, or null when none runs; setLoading also reads it to keep the
     * progress bar visible.
     */
    private u4.AsyncRequest<List<LocationItem>> searchTask;
    /**
     * Kept so a new limit message can cancel the previous one instead of queueing behind it.
     */
    private Toast toast;
    private CharSequence title;

    public LocationFragment() {
        super();
    }

    /**
     * Stores all four values in the arguments Bundle, so they survive the fragment being recreated
     * through the no-argument constructor.
     */
    public LocationFragment( final String url, final String value, final ArrayList<LocationItem> selection, final CharSequence title ) {
        super();
        Bundle args = new Bundle();
        args.putString( URL_ARG, url );
        args.putString( VALUE_ARG, value );
        args.putParcelableArrayList( SELECTION_ARG, selection );
        args.putCharSequence( TITLE_ARG, title );
        setArguments( args );
    }

    @Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        url = getArguments().getString( URL_ARG );

        // Any earlier load is cancelled first; the new task gets this fragment as its callback and
        // only the application context.
        if ( loadTask != null ) {
            loadTask.cancel( true );
        }
        if ( getContext() != null ) {
            loadTask = new LoadLocationsTask( this, getContext().getApplicationContext() ).execute();
        }

        title = getArguments().getCharSequence( TITLE_ARG );
        if ( TextUtils2.isEmpty( title ) ) {
            title = getText( R.string.headline_location );
        }

        // Saved state takes precedence over the SELECTION_ARG argument, so selections the user
        // changed are not reset to the initial ones after recreation.
        if ( savedInstanceState != null ) {
            localCandidates = savedInstanceState.getParcelableArrayList( LOCAL_CANDIDATES_ARG );
            myLocation = savedInstanceState.getParcelable( MYLOCATION_ARG );
            textChanged = savedInstanceState.getBoolean( TEXT_CHANGED_ARG );
            mode = savedInstanceState.getInt( MODE_ARG );
            maxSelection = savedInstanceState.getInt( MAX_SELECTION_ARG );

            final ArrayList<LocationItem> loadedSelection = savedInstanceState.getParcelableArrayList( SELECTED_ITEMS_ARG );
            selection.clear();
            selection.addAll( loadedSelection );
        } else {
            final ArrayList<LocationItem> initialSelection = getArguments().getParcelableArrayList( SELECTION_ARG );
            if ( initialSelection != null ) {
                selection.clear();
                selection.addAll( initialSelection );
            }
        }
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
        final View v = inflater.inflate( R.layout.tickeos_fragment_location, container, false );
        mProgressbarHorizontal = (RelativeLayout) v.findViewById( R.id.progressbar_horizontal );
        mProgressbarText = (TextView) v.findViewById( R.id.progressbar_text );
        searchField = (EditText) v.findViewById( R.id.tickeos_edt_narrow );

        candidateList = (ListView) v.findViewById( R.id.tickeos_list_candidates );
        candidateList.setEmptyView( v.findViewById( R.id.tickeos_empty_view ) );
        final ArrayList<LocationItem> locSelection;
        // With single selection the adapter gets an empty list, so no row is marked selected and a
        // click always takes the select branch in onItemClick.
        if ( maxSelection <= 1 ) {
            locSelection = new ArrayList<>();
        } else {
            locSelection = selection;
        }
        adapter = new LocationAdapter( getActivity(), R.layout.tickeos_row_location, filteredCandidates,
                locSelection );
        adapter.setMyLocation( myLocation );
        adapter.setListView( candidateList );
        adapter.setTitle( title );
        candidateList.setAdapter( adapter );
        candidateList.setOnItemClickListener( this );
        candidateList.setOnItemLongClickListener( this );

        // The value is set before the text listener is added, so it does not count as a user edit;
        // textChanged stays false and the full list shows until the user types.
        final String value = getArguments().getString( VALUE_ARG );
        if ( value != null ) {
            searchField.setText( value );
        }
        searchField.addTextChangedListener( this );

        // Computes the initial modes and list contents from the current text.
        updateSearchState();
        return v;
    }

    /**
     * Cancels any running search, then derives the modes from the text length. For example, typing
     * "Ber" sets searchMode to MODE_MIXED and posts a search, while mode stays local so local
     * matches stay visible until the answer arrives. If the user then shortens the text to "Be"
     * after results arrived, both modes become MODE_REMOTE_ONLY, no search is posted, and the
     * remote list stays on screen. A null text means there is no view yet, and nothing is changed.
     */
    private void updateSearchState() {
        cancelSearch();
        final CharSequence sequence = getSearchText();
        if ( sequence == null ) {
            return;
        }
        final int length = sequence.length();

        if ( length <= 0 ) {
            // no text: show local candidates only
            mode = searchMode = MODE_LOCAL_ONLY;
        } else if ( length >= MIN_SEARCH_LENGTH ) {
            // min number for remote search
            searchMode = MODE_MIXED;
        } else if ( mode == MODE_MIXED ) {
            // below the remote search length: keep the shown results
            searchMode = mode = MODE_REMOTE_ONLY;
        }
        scheduleSearch();
        applyFilter();
    }

    /**
     * Hides the progress bar only when a search was really cancelled; it does not touch a pending,
     * not yet started runnable.
     */
    private void cancelSearch() {
        if ( searchTask != null ) {
            searchTask.cancel( true );
            searchTask = null;
            mProgressbarHorizontal.setVisibility( View.INVISIBLE );
        }
    }

    private void scheduleSearch() {
        // Any pending search is removed first, so each keystroke restarts the 500 ms wait and at
        // most one search is queued.
        searchField.removeCallbacks( searchRunnable );
        if ( searchMode == MODE_MIXED ) {
            // search only if minimum length is reached
            searchField.postDelayed( searchRunnable, 500 );
        }
    }

    /**
     * Starts a remote search for the current text
     */
    private void runSearch() {
        // Guards against the runnable firing after the modes have changed.
        if ( searchMode != MODE_MIXED ) {
            LogCat.e( "LocationFragment", "update: invalid mode: " + searchMode );
            return;
        }
        final CharSequence sequence = getSearchText();
        if ( sequence == null ) {
            // no view yet
            return;
        }

        final String needle = sequence.toString();
        final LocationSearchRequest request;
        try {
            // The needle is URL-encoded as UTF-8, so "Markt Platz" is sent as q=Markt+Platz
            // appended to the argument URL.
            final URL url = new URL( this.url + "?format=json" + "&q=" + URLEncoder.encode( needle, "UTF-8" ) );
            request = new LocationSearchRequest( getActivity(), url );
        } catch ( Exception e ) {
            e.printStackTrace();
            return;
        }
        mProgressbarHorizontal.setVisibility( View.VISIBLE );
        ( searchTask = new u4.AsyncRequest<>( new u4.AsyncRequest.AsyncRequestCallback<List<LocationItem>>() {

            @Override
            public void onResult( final u4.AsyncResult<List<LocationItem>> list ) {
                final HttpResponseStatus status = list.request.getStatus();
                // Only HTTP 200 replaces the list: mode switches to mixed, the answer is stored
                // and displayed, and the list scrolls to the adapter's current position.
                if ( status.getStatusCode() == HttpURLConnection.HTTP_OK ) {
                    setModeToSearch( LocationFragment.this );
                    setLocalResults( LocationFragment.this, list.result );
                    showRemoteResults( LocationFragment.this );
                    scrollToCurrent( LocationFragment.this );
                } else {
                    ErrorDialogs.createErrorDialog( getTickeosActivity( LocationFragment.this ), status ).show();
                    Tracker.getInstance().trackErrorEvent( "global",
                            ErrorDialogs.getErrorMessage( LocationFragment.this.getActivity(), status, null ).toString() );
                }
                // Runs on both paths, so after any answer searchTask is null again and the
                // progress bar is hidden.
                clearSearchTask( LocationFragment.this );
                mProgressbarHorizontal.setVisibility( View.INVISIBLE );
            }

            @Override
            public void onAuthRequired() {
                LogCat.e( "LocationFragment", "requestUpdate: onAuthRequired" );
            }
        } ) ).execute( request );
    }

    @Override
    public void onDestroy() {
        // Cancels a search still in flight so its callback does not run after the fragment is
        // gone.
        cancelSearch();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending search, because runSearch works with the field and list of the view
        // being destroyed.
        searchField.removeCallbacks( searchRunnable );
        super.onDestroyView();
    }

    @Override
    public void onItemClick( final AdapterView<?> parent, final View view, final int position, final long id ) {

        final Object obj = adapter.getItem( position );
        if ( obj instanceof LocationItem ) {
            final LocationItem clicked = (LocationItem) obj;
            // Clicking an already selected row asks for confirmation to remove it. The updated
            // selection is then delivered as still removable, and the fragment stays open.
            if ( adapter.isSelected( position ) ) {
                new AlertDialog.Builder( getContext() )
                        .setTitle( R.string.tickeos_location_remove_title )
                        .setMessage( getString( R.string.tickeos_location_remove_msg, clicked.getName() ) )
                        .setPositiveButton( R.string.dialog_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( final DialogInterface dialog, final int which ) {

                                getSelection( LocationFragment.this ).remove( clicked );
                                refreshAdapter( LocationFragment.this );
                                refreshSelection( LocationFragment.this, getSelection( LocationFragment.this ) );
                            }
                        } )
                        .setNeutralButton( R.string.dialog_cancel, null )
                        .show();
            } else {
                boolean closeFragment = true;
                // Single selection replaces the previous choice and always closes the fragment.
                if ( maxSelection == 1 ) {
                    selection.clear();
                } else {
                    // multi-select
                    if ( selection.size() >= maxSelection ) {
                        if ( toast != null ) {
                            toast.cancel();
                        }
                        toast = Toast.makeText( getContext(),
                                getString( R.string.tickeos_locationcount_max_reached, String.valueOf( maxSelection ) ),
                                Toast.LENGTH_SHORT );
                        toast.show();
                        return;
                    }
                    // Clicking an item already in the selection (by equals) changes nothing and
                    // delivers nothing.
                    if ( selection.contains( clicked ) ) {
                        return;
                    }
                    // The fragment closes once this click fills the selection; for example, with
                    // maxSelection 3 and one item chosen, 1 + 1 >= 3 is false, so it stays open,
                    // and at two items it closes.
                    closeFragment = selection.size() + 1 >= maxSelection;
                }

                selection.add( clicked );
                // The result is delivered before the back stack is popped, so the receiver gets it
                // whether or not the fragment closes.
                deliverSelection( selection, !closeFragment );
                if ( closeFragment ) {
                    getFragmentManager().popBackStack();
                    final InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE );
                    mgr.hideSoftInputFromWindow( searchField.getWindowToken(), 0 );
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Wraps the selection in an Intent under LOCATION_ARG and delivers it with RESULT_FIRST_USER
     * when more changes may follow, or RESULT_OK for the final choice.
     */
    private void deliverSelection( final ArrayList<LocationItem> selection, final boolean removableSelection ) {
        final Intent intent = new Intent();
        intent.putExtra( LOCATION_ARG, selection );
        deliverResult( removableSelection ? Activity.RESULT_FIRST_USER : Activity.RESULT_OK, intent );
    }

    @Override
    public boolean onItemLongClick( final AdapterView<?> parent, final View view, final int position, final long id ) {
        // Only the leading localCount rows may be deleted; after showRemoteResults localCount is
        // 0, so every long click returns false there.
        if ( position >= localCount ) {
            return false;
        }

        final LocationItem lnk = (LocationItem) parent.getItemAtPosition( position );
        final AlertDialog.Builder builder = new AlertDialog.Builder( mActivity );
        builder.setTitle( R.string.dialog_location_delete_title );
        builder.setMessage( getString( R.string.dialog_location_delete_message, lnk.getName() ) );
        builder.setNeutralButton( R.string.dialog_cancel, null );
        builder.setPositiveButton( R.string.dialog_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( final DialogInterface dialog, final int which ) {
                // Persists the item through SaveLocationTask, removes it from remoteResults and
                // refilters, so the row disappears at once.
                startPersistTask( LocationFragment.this, lnk );
                getRemoteResults( LocationFragment.this ).remove( lnk );
                applyFilterFor( LocationFragment.this );
            }
        } );

        builder.show();

        return true;
    }

    @Override
    public void onLocationChanged( final Location location ) {
        setMyLocation( location );
    }

    @Override
    public void onPause() {
        // Undoes what onResume set up: releases the adapter and stops location updates, which
        // otherwise would keep arriving while the fragment is paused.
        adapter.release();
        final LocationManager locManager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
        locManager.removeUpdates( this );
        super.onPause();
    }

    @Override
    public void onProviderDisabled( final String provider ) {
    }

    @Override
    public void onProviderEnabled( final String provider ) {
    }

    @Override
    public void onResume() {
        super.onResume();

        ColorUtils.showKeyboard( searchField );
        // Posted so the selection is set after pending layout work; with the whole text selected,
        // the first keystroke replaces a prefilled value.
        new Handler().post( new Runnable() {
            @Override
            public void run() {
                final Editable text = getSearchField( LocationFragment.this ).getText();
                Selection.setSelection( text, 0, text.length() );
            }
        } );

        // Posts the search again if searchMode still calls for one.
        scheduleSearch();
        final boolean isMyLocationEnabled = PrefsHelper.getBoolean( getActivity(), MobileShopPrefKey.CHECKBOX_STATION_GEOLOCATION,
                true );
        // The station-geolocation preference defaults to true when it was never set.
        adapter.setGeolocationEnabled( isMyLocationEnabled );
        adapter.updateItems();

        // Location updates are requested only when the backend supports geolocation, fine or
        // coarse permission is granted, and the preference is enabled.
        if ( BackendConfig.getInstance().isGeolocationSupported()
                && ( ContextCompat.checkSelfPermission( getContext(), Manifest.permission.ACCESS_FINE_LOCATION )
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission( getContext(), Manifest.permission.ACCESS_COARSE_LOCATION )
                == PackageManager.PERMISSION_GRANTED ) && isMyLocationEnabled ) {

            LocationManager locManager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
            Criteria criteria = CriteriaFactory.createCriteria();
            try {
                // Asks for updates at least 10000 ms apart with no minimum distance; the null
                // Looper makes callbacks arrive on the calling thread's looper.
                locManager.requestLocationUpdates( 10000, 0, criteria, this, null );
            } catch ( IllegalArgumentException e ) {
                // A rejected request is logged, and the fragment works on without location
                // updates.
                LogCat.stackTrace( "LocationFragment", "registerMyLocationListener", e );
            }
        }

    }

    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    /**
     * Saves what onCreate restores; localResults and remoteResults are not saved.
     */
    @Override
    public void onSaveInstanceState( final Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putParcelableArrayList( LOCAL_CANDIDATES_ARG, localCandidates );
        outState.putParcelable( MYLOCATION_ARG, myLocation );
        outState.putBoolean( TEXT_CHANGED_ARG, textChanged );
        outState.putInt( MODE_ARG, mode );
        outState.putInt( MAX_SELECTION_ARG, maxSelection );
        outState.putParcelableArrayList( SELECTED_ITEMS_ARG, selection );
    }

    @Override
    public void onStatusChanged( final String provider, final int status, final Bundle extras ) {
    }

    @Override
    public void setupNavigation() {
        final NavigationController navigationController = getNavigationController();
        navigationController.clear();
        navigationController.setTitle( title );
        // Re-shows the loading state in the new navigation without extra text.
        updateProgressBar( loading, "" );
    }

    @Override
    public void afterTextChanged( final Editable s ) {
        // Every edit counts as user input from now on, so getSearchText starts returning the real
        // field text.
        textChanged = true;
        updateSearchState();
    }

    @Override
    public void beforeTextChanged( final CharSequence s, final int start, final int count, final int after ) {
    }

    @Override
    public void onTextChanged( final CharSequence s, final int start, final int before, final int count ) {
    }

    /**
     * The location is stored even before the view exists, and onCreateView passes it to the
     * adapter when it builds it.
     */
    public final void setMyLocation( final Location location ) {
        myLocation = location;
        if ( adapter != null ) {
            adapter.setMyLocation( location );
        }
    }

    /**
     * Apply filter to current {@link #mode} with current text
     */
    private void applyFilter() {
        final CharSequence sequence = getSearchText();
        if ( sequence == null ) {
            // no view yet
            return;
        }

        final String needle = sequence.toString();
        // MODE_REMOTE_ONLY has no case here, so that mode keeps whatever list is currently shown.
        switch ( mode ) {
            case MODE_LOCAL_ONLY:
                filterCandidates( needle );
                break;
            case MODE_MIXED:
                needle.toString();
                // display all results of the last remote search
                showRemoteResults();
                break;
        }
    }

    /**
     * Returns null when there is no view, "" before the first user edit, and otherwise a copy of
     * the field text.
     */
    private CharSequence getSearchText() {
        if ( searchField != null ) {
            if ( !textChanged ) {
                return ""; // show all
            } else {
                return searchField.getText().toString();
            }
        }
        return null;
    }

    /**
     * Replaces the list with the last remote answer; a null answer leaves the list empty.
     */
    private void showRemoteResults() {
        final ArrayList<LocationItem> items = filteredCandidates;
        items.clear();
        localCount = 0;
        if ( localResults != null ) {
            items.addAll( localResults );
        }

        // remote results can't be deleted by a long click
        adapter.setCounts( Integer.MAX_VALUE, -1 );
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches from remoteResults go first and their count becomes localCount, then local candidate
     * matches follow. For example, 2 remote matches and 5 local ones give localCount 2 and
     * setCounts(2, 7).
     */
    private void filterCandidates( final String text ) {
        final ArrayList<LocationItem> filteredCandidates = this.filteredCandidates;
        filteredCandidates.clear();

        addMatches( filteredCandidates, text, remoteResults );
        localCount = filteredCandidates.size();

        addMatches( filteredCandidates, text, localCandidates );
        adapter.setCounts( localCount, filteredCandidates.size() );
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends each haystack item whose name matches the needle, case-insensitive with German
     * rules. A name matches if it contains the whole needle, or else each space-separated part:
     * "haupt bahn" matches "Bahnhof Hauptstraße" by its parts. An empty needle matches every item,
     * and a null or empty haystack adds nothing.
     */
    private static void addMatches( final List<LocationItem> target, final String needle, final List<LocationItem> haystack ) {
        if ( haystack != null && haystack.size() > 0 ) {
            final String needleLower = needle.toLowerCase( Locale.GERMAN );
            // Splitting on single spaces turns double spaces into empty parts, and every name
            // contains an empty part, so they never block a match.
            final String[] needleParts = needleLower.split( " " );
            final int haystackSize = haystack.size();

            for ( int i = 0; i < haystackSize; ++i ) {
                final LocationItem candidate = haystack.get( i );
                final String nameLower = candidate.getName().toLowerCase( Locale.GERMAN );

                boolean matches = false;
                if ( !matches && nameLower.contains( needleLower ) ) {
                    matches = true;
                }
                if ( !matches ) {
                    matches = true;
                    for ( String needleElem : needleParts ) {
                        if ( !nameLower.contains( needleElem ) ) {
                            matches = false;
                            break;
                        }
                    }
                }

                if ( matches ) {
                    target.add( candidate );
                }
            }
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls so the adapter's current position is at the top of the list.
     */
    private void scrollToCurrent() {
        candidateList.smoothScrollToPositionFromTop( adapter.getCurrentPosition(), 0 );
    }

    private void startPersistTask( final LocationItem obj ) {
        // Only one save runs at a time: a newer deletion cancels the task of an earlier one.
        if ( favoriteTask != null ) {
            favoriteTask.cancel( true );
        }
        if ( getContext() != null ) {
            favoriteTask = new SaveLocationTask( getContext().getApplicationContext() ).execute( obj );
        }
    }

    /**
     * Set {@link #localCandidates}
     *
     * @param localCandidates new value.
     */
    public final void setLocalCandidates( final ArrayList<LocationItem> localCandidates ) {
        // The list is only stored; it shows once applyFilter next runs in local mode.
        this.localCandidates = localCandidates;
    }

    @Override
    public final void setRemoteResults( @NonNull final List<LocationItem> items ) {
        remoteResults = items;
        if ( mode == MODE_LOCAL_ONLY ) {
            applyFilter();
        }
    }

    /**
     * Set {@link #maxSelection}
     *
     * @param newMax new value
     */
    public final void setMaxSelection( final int newMax ) {
        maxSelection = newMax;
    }

    /**
     * Set {@link #loading} and indicate changes in action bar.
     *
     * @param state new value
     */
    public final void setLoading( final boolean state ) {
        // The progress bar stays visible while a search runs, even when loading is set to false.
        loading = state;
        if ( isAdded() ) {
            if ( searchTask != null || state ) {
                mProgressbarHorizontal.setVisibility( View.VISIBLE );
            } else {
                mProgressbarHorizontal.setVisibility( View.INVISIBLE );
            }
        }
    }

    /**
     * Set mode to {@link #MODE_MIXED}
     *
     * @param fragment context
     * @return new value.
     */
    private static int setModeToSearch( final LocationFragment fragment ) {
        // The static helpers from here on each take the fragment and forward to, read or assign
        // one of its members; most are called from the anonymous listeners with
        // LocationFragment.this.
        return fragment.mode = MODE_MIXED;
    }

    /**
     * Calls {@link #showRemoteResults()}
     *
     * @param fragment context
     */
    private static void showRemoteResults( final LocationFragment fragment ) {
        fragment.showRemoteResults();
    }

    /**
     * calls {@link #applyFilter()}
     *
     * @param fragment context
     */
    private static void applyFilterFor( final LocationFragment fragment ) {
        fragment.applyFilter();
    }

    /**
     * @param fragment context
     * @return the fragment's activity
     */
    private static TickeosActivity getTickeosActivity( final LocationFragment fragment ) {
        return fragment.mActivity;
    }

    /**
     * scroll to current selection
     *
     * @param fragment context
     */
    private static void scrollToCurrent( final LocationFragment fragment ) {
        fragment.scrollToCurrent();
    }

    /**
     * Set {@link #localResults}
     *
     * @param fragment context
     * @param items    new value
     * @return items
     */
    private static List setLocalResults( final LocationFragment fragment, final List<LocationItem> items ) {
        return fragment.localResults = items;
    }

    /**
     * Clear {@link #searchTask}
     *
     * @param fragment context
     */
    private static u4.AsyncRequest clearSearchTask( final LocationFragment fragment ) {
        return fragment.searchTask = null;
    }

    /**
     * @param fragment context
     * @return {@link #selection}
     */
    private static ArrayList getSelection( final LocationFragment fragment ) {
        return fragment.selection;
    }

    /**
     * @param fragment context
     * @return {@link #remoteResults}
     */
    private static List getRemoteResults( final LocationFragment fragment ) {
        return fragment.remoteResults;
    }

    /**
     * Calls {@link #startPersistTask(LocationItem)}
     *
     * @param fragment context
     * @param item     the item
     */
    private static void startPersistTask( final LocationFragment fragment, final LocationItem item ) {
        fragment.startPersistTask( item );
    }

    /**
     * Calls {@link #deliverSelection(ArrayList, boolean)}
     *
     * @param fragment  context
     * @param selection new value
     */
    private static void refreshSelection( final LocationFragment fragment, final ArrayList<LocationItem> selection ) {
        // Delivers with removable set, so the result carries RESULT_FIRST_USER and the fragment
        // stays open.
        fragment.deliverSelection( selection, true );
    }

    /**
     * calls {@link #refreshAdapter()}
     *
     * @param fragment context
     */
    private static void refreshAdapter( final LocationFragment fragment ) {
        fragment.refreshAdapter();
    }

    /**
     * @param fragment context
     * @return {@link #searchField}
     */
    private static EditText getSearchField( final LocationFragment fragment ) {
        return fragment.searchField;
    }

    /**
     * Runs {@link #runSearch()}
     *
     * @param fragment context
     */
    private static void runSearch( final LocationFragment fragment ) {
        fragment.runSearch();
    }
}
