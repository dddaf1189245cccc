package de.talnolor.ui.history.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import download.DownloadResult;

import de.talnolor.common.R;

import model.DurationSpec;

import utils.DurationFormatter;
import utils.ViewExtensionsKt;

import history.DownloadableHistoryItem;
import history.HistoryItem;

import request.HistoryEntry;

/**
 * This abstract class extends the {@link HistoryItemView} of a {@link HistoryEntry} for a relation
 * request.
 */
public abstract class RelationHistoryItemView extends HistoryItemView<HistoryEntry> {

    public ImageView image;
    public TextView downloadDuration;
    public boolean loading;
    public View loadMarker;

    public RelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs during the superclass constructor path. getLayoutResource must not depend on
        // subclass fields, because they are not yet initialized at that point.
        inflateLayout(getLayoutResource());
    }

    /**
     * Returns the resource for the icon. The icon indicates whether a download result exists for
     * the request: a "sync" icon if so, an "offline" icon otherwise.
     *
     * @param downloadSuccess true, if the download was successful, false otherwise
     * @return the icon resource of the history view
     */
    @DrawableRes
    public abstract int getIconResource(boolean downloadSuccess);

    @CallSuper
    @Override
    public void initViews() {
        super.initViews();
        loadMarker = findViewById(R.id.progress_load_marker);
        image = findViewById(R.id.image_history_item);
        downloadDuration = findViewById(R.id.text_history_item_download_duration);
    }

    /**
     * Returns the layout resource id of the view.
     *
     * @return the layout resource id of the view
     */
    public abstract int getLayoutResource();

    @CallSuper
    @Override
    public void setHistoryItem(@NonNull HistoryItem<HistoryEntry> item) {
        super.setHistoryItem(item);
        // Only downloadable items get the status icon and age text. Other items keep whatever the
        // views showed before.
        if (this.historyItem instanceof DownloadableHistoryItem) {
            DownloadResult downloadResult = ((DownloadableHistoryItem) this.historyItem).getDownloadResult();

            // A non-null download result selects the "sync" icon, otherwise the "offline" one.
            Drawable icon = ContextCompat.getDrawable(getContext(), getIconResource(downloadResult != null));
            if (image != null) {
                image.setImageDrawable(icon);
            }

            // Stays null when there is no download result, so setTextAndVisibility hides the
            // duration view.
            String downloadDurationText = null;
            if (downloadResult != null) {
                // Formats the time between now and the download timestamp as a relative duration.
                downloadDurationText = DurationFormatter.formatDuration(getContext(), new DurationSpec(),
                        (DurationSpec) downloadResult.timestamp, true);
            }

            ViewExtensionsKt.setTextAndVisibility(downloadDuration, downloadDurationText);
        }
    }

    /**
     * Sets the loading status of this history item.
     *
     * @param loading true for setting this item to "loading", false otherwise
     */
    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
        // INVISIBLE rather than GONE keeps the marker's space so the row layout does not shift.
        loadMarker.setVisibility(loading ? VISIBLE : INVISIBLE);
    }

}
