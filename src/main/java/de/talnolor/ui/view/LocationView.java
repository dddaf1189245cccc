/*
 * Shows one location as a cell inflated from haf_location_cell, with name, subtitle, icon, product
 * row, message lists and a favorite-and-distance widget. Content arrives from a LocationViewModel
 * through six observer objects. observe2 registers them against a LifecycleOwner and unobserve
 * removes them. Attaching to and detaching from the window drive those two calls, and setViewModel
 * swaps models between them. updateFavoriteState pushes position data into the favorite widget,
 * and updateContentDescription assembles one spoken description from the visible texts, the
 * favorite state and the product names of the LocationProductsView.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import de.talnolor.common.R;
import de.talnolor.model.GeoPoint;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.LocationImageListener;
import talnolor.LocationInfoHeaderListener;
import talnolor.LocationObserver;
import talnolor.LocationTextUpdater;
import talnolor.LocationVisibilityListener;
import talnolor.FavoriteObserver;
import talnolor.SectionViewAdapter;
import talnolor.FavoriteViewListener;
import talnolor.MessagesAdapter;
import talnolor.LocationViewModel;
import talnolor.FavoriteToggleClickListener;

/**
 * UI element to show information about a location
 */
public class LocationView extends ConstraintLayout {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationViewModel viewModel;
    public LifecycleOwner lifecycleOwner;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final LocationProductsView productsView;
    public final Space productSpacer;
    public final CustomListView headerIconList;
    public final ImageView nextIconView;
    public final FavoriteAndDistanceView favoriteView;
    public final CustomListView headerMessageList;
    public final CustomListView footerMessageList;
    public final View bottomDivider;
    public final ImageButton closeButton;

    public MessagesAdapter extraInfo;
    public boolean skipDescription;

    /**
     * Each observer is built with this view and bound to one view-model stream in observe2. The
     * same instances are needed in unobserve to remove them again.
     */
    public final LocationInfoHeaderListener favoriteObserver = new LocationInfoHeaderListener(this);
    public final LocationTextUpdater distanceObserver = new LocationTextUpdater(this);
    public final LocationImageListener iconObserver = new LocationImageListener(this);
    public final FavoriteObserver subtitleObserver = new FavoriteObserver(this);
    public final LocationObserver productsObserver = new LocationObserver(this);
    public final LocationVisibilityListener resultObserver = new LocationVisibilityListener(this);

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.haf_location_cell, this, true);

        iconView = view.findViewById(R.id.image_location_icon);
        nameView = view.findViewById(R.id.text_location_name);
        subtitleView = view.findViewById(R.id.text_location_subtitle);
        productsView = view.findViewById(R.id.text_location_products);
        productSpacer = view.findViewById(R.id.location_product_view_spacer);
        headerIconList = view.findViewById(R.id.rt_location_header_message_icon_list);
        nextIconView = view.findViewById(R.id.image_next_icon);
        favoriteView = view.findViewById(R.id.location_compass_favorite);
        headerMessageList = view.findViewById(R.id.rt_location_header_message_list);
        footerMessageList = view.findViewById(R.id.rt_location_footer_message_list);
        bottomDivider = view.findViewById(R.id.divider_bottom);
        closeButton = view.findViewById(R.id.image_map_flyout_close);

        favoriteView.setFavoriteStatusChangedListener(new FavoriteViewListener(this));

        int clickAreaExtension = getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
        // Enlarges the favorite button's touch target within the favorite widget by the
        // haf_favorite_button_click_radius_extension dimension.
        ViewUtils.extendClickArea(favoriteView.favoriteButton, favoriteView, clickAreaExtension);

        // Styled attributes are read only when the view is inflated with attributes. The title
        // defaults to normal weight and two lines, and the favorite and icon default to visible.
        if (attrs != null) {
            final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LocationView, 0, 0);
            try {
                boolean styleBold = ta.getBoolean(R.styleable.LocationView_titleTextStyleBold, false);
                nameView.setTypeface(styleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                nameView.setMaxLines(ta.getInt(R.styleable.LocationView_titleTextMaxLines, 2));
                setFavoriteVisible(ta.getBoolean(R.styleable.LocationView_favoriteButtonVisible, true));
                ViewUtils.setVisible(iconView, ta.getBoolean(R.styleable.LocationView_locationIconVisible, true));
            } finally {
                ta.recycle();
            }
        }

        // Sets an initial description from the inflated name text before any view model is
        // present.
        updateContentDescription();
    }

    public final void observe2(LifecycleOwner lifecycleOwner) {
        // Nothing happens without a model or owner, and with the current owner the observers are
        // already registered.
        if (viewModel == null || lifecycleOwner == null || lifecycleOwner == this.lifecycleOwner) {
            return;
        }

        // Removing the observers from the previous owner first keeps each observer bound to one
        // owner.
        this.unobserve();
        this.lifecycleOwner = lifecycleOwner;
        // The result observer is removed again in unobserve.
        viewModel.getResult().observe(lifecycleOwner, resultObserver);
        viewModel.getSubtitle().observe(lifecycleOwner, favoriteObserver);
        viewModel.getDescription().observe(lifecycleOwner, distanceObserver);
        viewModel.getIcon().observe(lifecycleOwner, iconObserver);
        viewModel.getSecondaryInfo().observe(lifecycleOwner, subtitleObserver);
        viewModel.getResultView().observe(lifecycleOwner, productsObserver);
    }

    public final void unobserve() {
        if (lifecycleOwner == null) {
            return;
        }

        // The removals go to the current viewModel, so callers must call this before replacing
        // viewModel.
        lifecycleOwner = null;
        viewModel.getResult().removeObserver(resultObserver);
        viewModel.getSubtitle().removeObserver(favoriteObserver);
        viewModel.getDescription().removeObserver(distanceObserver);
        viewModel.getIcon().removeObserver(iconObserver);
        viewModel.getSecondaryInfo().removeObserver(subtitleObserver);
        viewModel.getResultView().removeObserver(productsObserver);
    }

    public final void setFavoriteVisible(boolean visible) {
        favoriteView.setShowFavorite(visible);
        // The widget stays visible while any of its three parts is shown: favorite button,
        // direction arrow or distance. Hiding the favorite alone does not hide a visible distance.
        ViewUtils.setVisible(favoriteView,
                visible ||
                        favoriteView.arrowView.getVisibility() != View.GONE ||
                        favoriteView.distanceView.getVisibility() != View.GONE
        );
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // ViewTreeLifecycleOwner may return null here, in which case observe2 returns without
        // registering.
        this.observe2(ViewTreeLifecycleOwner.get(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Paired with onAttachedToWindow so that a detached cell stops receiving updates.
        this.unobserve();
    }

    public final void updateFavoriteState() {
        if (viewModel == null) {
            return;
        }
        // Without location permission no direction is shown. The whole widget is hidden when the
        // favorite button is gone; otherwise only the direction is turned off and the favorite
        // stays.
        if (viewModel.isLocationPermissionMissing()) {
            if (favoriteView.favoriteButton.getVisibility() == View.GONE) {
                ViewUtils.setVisible(favoriteView, false);
            } else {
                favoriteView.setShowDirection(false);
            }
        } else {
            // With permission, the widget receives the selected position and the location's own
            // point and shows the direction, and requestLayout applies the new content.
            GeoPoint selectedPosition = viewModel.getSelectedLocation();
            GeoPoint geoPoint = viewModel.getLocation().getGeoPoint();
            ViewUtils.setVisible(favoriteView, true);
            favoriteView.setCurrentLocation(selectedPosition);
            favoriteView.setLocation(geoPoint);
            favoriteView.setShowDirection(true);
            favoriteView.requestLayout();
        }
        // The description reads the widget's visibility and state, so it is rebuilt after both
        // branches.
        updateContentDescription();
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener li) {
        // Wraps the listener together with this view in FavoriteToggleClickListener, replacing any
        // click listener set before.
        favoriteView.favoriteButton.setOnClickListener(new FavoriteToggleClickListener(this, li));
    }

    public interface OnFavoriteClickListener {
    }

    public void setViewModel(LocationViewModel viewModel) {
        // Uses the view tree's owner. Before the view is attached this may be null, and
        // observation then starts only from onAttachedToWindow.
        setViewModel(viewModel, ViewTreeLifecycleOwner.get(this));
    }

    public final void updateContentDescription() {
        String descriptionText = this.nameView.getText().toString();
        CharSequence contentDescription = descriptionText;
        // The current-position entry and views with skipDescription set are described by their
        // name alone, and the favorite button's own description is then left unchanged.
        if (!this.skipDescription && !descriptionText.equals(getContext().getString(R.string.haf_current_position))) {
            String favoriteText = "";

            favoriteView.favoriteButton.setContentDescription(this.favoriteView.favorite
                    ? getContext().getString(R.string.haf_descr_conn_remove_favorite)
                    : getContext().getString(R.string.haf_descr_conn_add_favorite));

            // The distance, plus favorite yes or no when the favorite is shown, is spoken only
            // while the widget is visible.
            boolean showDistance = this.favoriteView.getVisibility() == View.VISIBLE;
            if (showDistance) {
                if (this.favoriteView.showFavorite)
                    favoriteText = getContext().getString(
                            R.string.haf_descr_distance_favorite,
                            this.favoriteView.distanceText,
                            this.favoriteView.favorite
                                    ? getContext().getString(R.string.haf_yes)
                                    : getContext().getString(R.string.haf_no)
                    );
                else
                    favoriteText = this.favoriteView.distanceText;
            }

            String extraInfoText = "";
            SpannableStringBuilder extraInfoBuilder = new SpannableStringBuilder();

            // extraInfo is read through SectionViewAdapter, so any adapter assigned to it must be
            // of that type.
            if (this.extraInfo != null) {
                extraInfoBuilder.append(((SectionViewAdapter) this.extraInfo).buildAccessibilityText());
            }
            if (subtitleView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(subtitleView.getText())) {
                extraInfoText = subtitleView.getText().toString();
            }

            Context context = productsView.getContext();
            LocationProductsView.LineIndex lineIndex = productsView.lineIndex;

            String meansOfTransportString = "";
            // Product names are appended after the means-of-transport prefix, as in prefix, Bus 1,
            // Tram 2, in the order LineIndex first saw them.
            if (lineIndex != null && lineIndex.lineNames.size() != 0) {
                StringBuilder meansOfTransportStringBuilder = new StringBuilder(context.getString(R.string.haf_descr_stationlist_meansoftransport));
                for (String line : lineIndex.lineNames) {
                    meansOfTransportStringBuilder.append(", ").append(line);
                }
                meansOfTransportString = meansOfTransportStringBuilder.toString();
            }

            // Parts are joined in a fixed order: name, distance and favorite, transport, extra
            // info, subtitle. Each separator is written even when the part next to it is empty.
            SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder(descriptionText)
                    .append(", ")
                    .append(favoriteText)
                    .append(", ")
                    .append(meansOfTransportString)
                    .append(", ")
                    .append(extraInfoBuilder)
                    .append(", ")
                    .append(extraInfoText);
            contentDescription = descriptionBuilder;
        }
        this.setContentDescription(contentDescription);
    }

    public void setViewModel(LocationViewModel viewModel, LifecycleOwner lifecycleOwner) {
        // Setting the same model and owner again does nothing.
        if (this.viewModel == viewModel && this.lifecycleOwner == lifecycleOwner) {
            return;
        }

        // Order matters: unobserve must run while this.viewModel is still the old model, because
        // it removes the observers from that model.
        this.unobserve();
        this.viewModel = viewModel;
        this.observe2(lifecycleOwner);

        // The favorite refresh runs through AppUtils.runOnUiThread because it changes views; with
        // a null model it returns at once.
        AppUtils.runOnUiThread(this::updateFavoriteState);
    }

}
