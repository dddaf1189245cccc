/*
 * Pages through favorite connections for the user's position, or shows a message in place of the
 * pager. Once attached to a window, the view builds a FavoriteConnectionsAdapter from the
 * navigation and position providers and a listener on this view. Position results then arrive in
 * onPositionResult, which stores the last position and uses showMessage to switch between the
 * pager and the error text. setLocationEnabled and onPositionResult both use the adapter, so both
 * rely on attachment having happened first. The content height is fixed once, when the view first
 * gets a non-zero width.
 */
package de.talnolor.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.AppUtils;

import haf.GeoPositioningListener;
import haf.FavoriteConnectionsAdapter;
import haf.PositionProvider;
import haf.NavigationProvider;

public class HomeModuleFavoriteConnectionsView extends HomeModulePagerView implements PositionListener {

    /**
     * Created in onAttachedToWindow, so it is null until the view is attached.
     */
    public FavoriteConnectionsAdapter adapter;
    /**
     * Last position passed to onPositionResult; setLocationEnabled hands it back to the adapter
     * when location is turned off.
     */
    public GeoPositioning geoPositioning;
    public PositionProvider positionProvider;
    public NavigationProvider navigationProvider;
    public FrameLayout contentLayout;
    public TextView errorText;

    public HomeModuleFavoriteConnectionsView(FragmentActivity context) {
        super(context, 0);
        initPager(
                R.layout.haf_view_home_module_favorite_connections,
                R.id.home_module_favorite_connections_pager,
                R.id.home_module_favorite_connections_page_indicator
        );
        contentLayout = findViewById(R.id.home_module_favorite_connections_content);
        errorText = findViewById(R.id.home_module_error_text);
    }


    @Override
    public final void onPositionResult(GeoPositioning position, PositionListener.PositionStatus status, boolean success) {
        this.geoPositioning = position;
        if (status == PositionListener.PositionStatus.FOUND) {
            // If the adapter accepts the position (updatePosition returns true), the pager is
            // shown with no text; otherwise a "no favorites" message replaces it.
            if (adapter.updatePosition(position, false)) {
                showMessage("", true);
            } else {
                showMessage(getContext().getString(R.string.haf_favorite_connections_no), false);
            }
        } else {
            // A status at ordinal 1 gets the GPS-off hint, and every other status that is not
            // FOUND gets the GPS-not-found text.
            int messageId = status.ordinal() != 1 ? R.string.haf_gps_not_found : R.string.haf_gps_off_hint;
            showMessage(getContext().getResources().getString(messageId), false);
        }
    }

    @Override
    public final void setLocationEnabled(boolean enabled) {
        // The adapter's setting is changed first; only when location is turned off is the last
        // stored position passed back with true.
        adapter.settings.locationDisabled = !enabled;
        if (!enabled) {
            adapter.updatePosition(geoPositioning, true);
        }
    }

    public final void showMessage(String message, boolean showSuggestions) {
        if (showSuggestions) {
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }
            setPagerVisible(true);
        } else {
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(message);
            }
            setPagerVisible(false);
        }

        // scrollToStart(false) never moves the pager, because it acts only on true. In
        // right-to-left layouts the pager is set to its last item instead, for example item 2 when
        // the adapter has 3 items.
        scrollToStart(false);
        if (AppUtils.isRtl(getContext())) {
            pager.setCurrentItem(adapter.getItemCount() - 1);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new adapter is built on every attach from the providers as they are at that moment, so
        // they must be assigned before attachment.
        adapter = new FavoriteConnectionsAdapter(navigationProvider, positionProvider, new GeoPositioningListener(this));
        setPagerAdapter(adapter);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only when the width changes from zero to a non-zero value, for example 0 to 1080.
        // Later resizes keep the height computed at that point.
        if (contentLayout != null && w != 0 && oldw == 0) {
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            params.height = FavoriteConnectionsAdapter.calculateHeight(w, getContext());
            contentLayout.setLayoutParams(params);
        }
    }
}
