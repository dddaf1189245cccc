/*
 * Provides a start and destination search on the home screen. A tap on either field opens a
 * SearchFragment for that field and registers a result listener holding a prepared SearchRequest
 * under the key "homeScreenSimpleSearch". A tap on the current position button builds a request
 * and shows it through a SearchRequestBuilder builder with request code 200. Each request starts
 * empty and may get the current position as start. navigationProvider and resultProvider are
 * public and must be set before any tap.
 */
package de.talnolor.home.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.PermissionSnackbarUtils;

import haf.SearchRequest;
import haf.SearchResultListener;
import haf.SearchButtonClickListener;
import haf.SearchFragment;
import haf.PositionProvider;
import haf.SearchFragmentFactory;
import haf.SearchFormData;
import haf.SearchRequestBuilder;
import haf.ProfileProvider;
import haf.NavigationProvider;
import haf.AppSettings;

public class HomeModuleSimpleSearchView extends HomeModuleView implements View.OnClickListener {

    public NavigationProvider navigationProvider;
    public PositionProvider resultProvider;
    public TextView startInput;
    public TextView targetInput;
    public ImageButton currentPositionButton;
    /**
     * Field initializers run right after the super constructor, so getContext() already returns
     * this view's context here.
     */
    public LocationPermissionChecker permissionChecker = new LocationPermissionChecker(getContext());
    /**
     * Read once per view, so a later change to the setting does not affect an existing view.
     */
    public boolean useCurrentPosition = AppSettings.INSTANCE.getBoolean("REQUEST_START_CURRENT_POS", true);


    public HomeModuleSimpleSearchView(FragmentActivity context) {
        super(context, null, 0);
        setLayout(R.layout.haf_view_home_module_simple_search);
        startInput = (TextView) this.rootView.findViewById(R.id.input_start);
        targetInput = (TextView) this.rootView.findViewById(R.id.input_target);
        currentPositionButton = (ImageButton) this.rootView.findViewById(R.id.button_current_position);
        View searchButton = (ImageButton) this.rootView.findViewById(R.id.button_search);

        startInput.setOnClickListener(this);
        targetInput.setOnClickListener(this);

        // With the setting off, the button becomes INVISIBLE, keeping its space, and still gets
        // the click listener below.
        if (useCurrentPosition == false) {
            currentPositionButton.setVisibility(View.INVISIBLE);
        }

        currentPositionButton.setOnClickListener(this);
        if (searchButton != null) {
            searchButton.setOnClickListener(new SearchButtonClickListener(this, 0));
        }
    }

    public final SearchRequest createSearchRequest(boolean checkCurrentPosition) {
        SearchRequest searchRequest = new SearchRequest(ProfileProvider.getCurrent());
        // Apart from the profile it was built with, the request is emptied: options reset, no via
        // stops, start, target, time or request options, and direct search set.
        searchRequest.resetOptions();
        searchRequest.viaLocations = null;
        searchRequest.start = null;
        searchRequest.setTarget(null, false);
        searchRequest.directSearch = true;
        searchRequest.requestTime = null;
        searchRequest.requestOptions = null;

        // The start becomes the current position only when the setting, the argument and the
        // permission all allow it. With the setting on and permission granted, openSearch(true)
        // sets the start and openSearch(false) leaves it null.
        if (useCurrentPosition && checkCurrentPosition && permissionChecker.areAllPermissionsGranted()) {
            searchRequest.start = LocationUtils.createCurrentPosition(getContext());
        }

        return searchRequest;
    }

    public final void openSearch(boolean isDestination) {
        SearchRequest request = createSearchRequest(isDestination);
        SearchFragment fragment = new SearchFragment();
        SearchFormData formData = new SearchFormData();
        formData.allowCurrentPosition = true;
        // A destination search uses the target hint and request code 200; a start search uses the
        // start hint and 100.
        formData.hint = getContext().getString(isDestination ? R.string.haf_hint_target : R.string.haf_hint_start);
        SearchFragmentFactory.configure(fragment, formData, "homeScreenSimpleSearch", isDestination ? 200 : 100);
        // The listener is registered under the same key passed to configure, and each call
        // registers a new listener with a fresh request.
        FragmentResultManager.INSTANCE.registerListener("homeScreenSimpleSearch", resultProvider, new SearchResultListener(this, request));

        fragment.setTitle(getContext().getString(isDestination ? R.string.haf_hint_target : R.string.haf_hint_start));

        navigationProvider.navigate(fragment, 7);
    }

    @Override
    public final void onClick(View view) {
        // A tap on any of the three views counts as a module click before its own action runs.
        if (view == startInput || view == targetInput || view == currentPositionButton) {
            onModuleClicked();
        }
        if (view == startInput) {
            openSearch(false);
        } else if (view == targetInput) {
            openSearch(true);
        } else if (view == currentPositionButton) {
            // Permission is checked twice: once to decide whether the request gets the current
            // position, and again to show the permission snackbar. The search opens either way,
            // with no start when permission is missing.
            SearchRequest request = createSearchRequest(permissionChecker.areAllPermissionsGranted());

            if (!permissionChecker.areAllPermissionsGranted()) {
                PermissionSnackbarUtils.showLocationPermissionSnackbar(rootView, getContext());
            }
            SearchRequestBuilder.Builder builder = new SearchRequestBuilder.Builder();
            builder.request = request;
            builder.setRequestCode(200);
            builder.show(navigationProvider);
        }
    }
}
