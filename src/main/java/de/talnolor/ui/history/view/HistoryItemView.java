package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.model.ProductFilter;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.utils.ViewUtils;

import talnolor.TalnolorAppConfig;
import talnolor.HistoryItemFavoriteClickListener;
import talnolor.HistoryItemLongClickListener;
import talnolor.HistoryItemSwipeListener;

import java.util.List;

/**
 * View for displaying {@link HistoryItem HistoryItems}.
 * Uses a {@link FavoriteAndDistanceView} in its layout to display
 * "favorite" star or distance if available.
 *
 * @param <T> History type
 */
public abstract class HistoryItemView<T> extends HorizontalSwipeLayout {

    /**
     * Placeholder constant with value zero; no code in this class reads it.
     */
    public static final int NONE = 0;

    public FavoriteAndDistanceView favoriteView;
    public HistoryItem<T> historyItem;

    public boolean deleteAllowed = true;

    public boolean swipeToDeleteEnabled = false;

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once per instance at construction, so a config change only affects views created
        // afterwards.
        swipeToDeleteEnabled = TalnolorAppConfig.instance.getBoolean("HISTORY_SWIPE_TO_DELETE_ENABLED", false);

    }


    /**
     * Initialises the favorite view from the layout
     */
    public void initFavoriteView() {

        // Must run before setHistoryItem, otherwise favoriteView is still null and the favorite
        // star is never wired up.
        favoriteView = findViewById(R.id.location_compass_favorite);

    }

    public void onReset() {
    }

    /**
     * Toggles the individual ability to delete this {@link HistoryItemView}
     * @param allowed Whether this view is allowed to be deleted from the history
     */
    public void setDeleteAllowed(boolean allowed) {
        // The flag is kept even when swipe-to-delete is off, because setHistoryItem reads it again
        // when binding.
        deleteAllowed = allowed;
        if (swipeToDeleteEnabled) {
            setSwipeEnabled(deleteAllowed);
        }
    }

    /**
     * Sets the {@link HistoryItem} which will be displayed by this {@link HistoryItemView}
     * @param historyItem {@link HistoryItem} to bind to this View
     * @param productFilters {@link ProductFilter} list, not used by this view
     */
    public void setHistoryItem(HistoryItem<T> historyItem, List<ProductFilter> productFilters) {
        this.historyItem = historyItem;
        // Location history rows are excluded here and do not get the favorite click handling set
        // up by this base class.
        if (favoriteView != null && !(this instanceof LocationHistoryItemView)) {
            // Enlarges the star's touch target inside its parent by the configured radius, without
            // changing how it looks.
            int extension = getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
            ViewUtils.extendClickArea(favoriteView.favoriteButton, favoriteView, extension);
            favoriteView.favoriteButton.setOnClickListener(new HistoryItemFavoriteClickListener(this));
            favoriteView.setFavorite(this.historyItem.isFavorite());
        }

        setOnLongClickListener(new HistoryItemLongClickListener(this));

        // Swiping needs both the global config switch and the per-item permission; otherwise it is
        // explicitly disabled so a recycled view does not keep an old swipe state.
        if (swipeToDeleteEnabled && deleteAllowed) {
            setOnSwipeListener(new HistoryItemSwipeListener(this));
            setSwipeEnabled(true);
        } else {
            setSwipeEnabled(false);
        }
    }

    public abstract void onFavoriteClicked(final View view);

}
