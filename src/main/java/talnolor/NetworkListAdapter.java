package talnolor;


import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.work.WorkManager;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.model.NetworkMap;
import de.talnolor.model.NetworkMapGroup;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.DateFormatType;
import de.talnolor.utils.DateTimeFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Flat list of network lines and group headers. Positions listed in headerPositions are headers,
 * and all other positions are lines.
 */
public final class NetworkListAdapter extends RecyclerView.Adapter {
    // Payload for refreshing only the download state of a line
    public static final Object PROGRESS_PAYLOAD = new Object();
    /** Whether the screen shows a header row per group; the screen builds the rows by it. */
    public final boolean showGroupKey;
    /** Holds the screen that opens downloaded maps. */
    public ContextMenuHandler contextMenuListener;
    /** Set by the screen; nothing reads it. */
    public LineNetworkOverviewScreen.Marker2 clickListener;
    /** Holds the screen that asks before a downloaded map is deleted and shows download errors. */
    public ViewModelWrapper longClickListener;
    /**
     * Holds both NetworkMap and NetworkMapGroup items, indexed by adapter position.
     */
    public LinkedList<Object> items = new LinkedList<>();
    /** The positions in items that are group headers. */
    public LinkedList<Integer> headerPositions = new LinkedList<>();
    /**
     * Download percent keyed by map hash, as the download's tag writes it ("null" for a map without
     * one). A missing entry means no download is running for that map.
     */
    public Map<String, Integer> downloadProgressMap = new HashMap();
    public final Context context;

    public final class NetworkViewHolder extends NetworkGroupViewHolder {
        public NetworkMap network;
        public final OnlineImageView previewImage;
        public final TextView stateText;
        public final TextView validationText;
        public final TextView authorText;
        public final ProgressBar progressBar;
        public final View cancelButton;

        public NetworkViewHolder(View view, NetworkClickCallback clickCallback) {
            super(view);
            this.previewImage = (OnlineImageView) view.findViewById(R.id.image_network_preview);
            this.stateText = (TextView) view.findViewById(R.id.text_network_state);
            this.validationText = (TextView) view.findViewById(R.id.text_network_validation);
            this.authorText = (TextView) view.findViewById(R.id.text_network_author);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_network_loading);
            this.cancelButton = view.findViewById(R.id.progress_network_cancel);
            // The click acts on the map bound at the time of the click.
            view.setOnClickListener(v -> clickCallback.onNetworkClicked(this.network));
            view.setOnLongClickListener(
                    new DeleteNetworkLongClickListener(this, NetworkListAdapter.this));
        }

        /**
         * A null num means not downloading, and the progress bar and cancel button are then
         * hidden. A non-null num shows the bar and the percent text.
         */
        public final void updateDownloadState(NetworkMap networkMap, Integer num) {
            this.network = networkMap;
            Context context = this.itemView.getContext();
            if (this.stateText != null) {
                // Neither downloaded nor downloading, so the state shows the download-available
                // colour.
                if (!NetworkMapFilesKt.hasMapFile(networkMap, context) && num == null) {
                    this.stateText.setText("");
                    this.stateText.setTextColor(context.getColor(R.color.haf_map_download_available));
                } else if (num != null) {
                    this.progressBar.setProgress(num.intValue());
                    this.stateText.setText(this.stateText.getResources().getString(R.string.haf_network_downloading_item, new Object[]{num}));
                    this.stateText.setTextColor(context.getColor(R.color.haf_map_download_complete));
                } else {
                    this.stateText.setText("");
                    this.stateText.setTextColor(context.getColor(R.color.haf_map_download_complete));
                }
            }
            ViewUtils.setVisible(this.progressBar, num != null);
            ViewUtils.setVisible(this.cancelButton, num != null);
            // The cancel listener is replaced on every update, so it always targets the map
            // currently bound.
            this.cancelButton.setOnClickListener(
                    v -> WorkManager.getInstance(context).cancelAllWorkByTag(NetworkClickCallback.downloadTag(networkMap)));
        }

        @Override
        public final void bind(Pair<Object, List<Object>> pair) {
            NetworkMap networkMap = (NetworkMap) pair.first;
            // An empty payload means a full rebind. A PROGRESS_PAYLOAD only refreshes the download
            // state, leaving the image and texts unchanged.
            if (pair.second.isEmpty()) {
                Integer num = NetworkListAdapter.this.downloadProgressMap.get(String.valueOf(networkMap.getHash()));
                final Context context = this.itemView.getContext();
                updateDownloadState(networkMap, num);
                if (this.previewImage != null) {
                    this.previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    this.previewImage.setImageResource(R.drawable.haf_netzplan_preview);
                    // The local placeholder is set first, so a recycled view never shows the
                    // previous thumbnail while the URL loads.
                    this.previewImage.setImageUrl(networkMap.getThumbnailUrl(),
                            () -> context.getDrawable(R.drawable.haf_netzplan_preview));
                }
                // The title carries a status marker that depends on whether the map file exists
                // locally.
                String str = networkMap.getName() + " " + (NetworkMapFilesKt.hasMapFile(networkMap, context) ? "\ud83d\udfe2" : "\ud83d\udd34");
                ViewUtils.setText(this.titleView, str);
                if (this.validationText != null) {
                    if (networkMap.getValidFrom() != null) {
                        this.validationText.setText(context.getString(R.string.haf_network_valid_since, new Object[]{DateTimeFormatter.getDateString(networkMap.getValidFrom(), context, DateFormatType.SHORT_NODAY)}));
                        ViewUtils.setVisible(this.validationText, true);
                    } else {
                        // The view is hidden here and shown again when a later map has a
                        // valid-from date.
                        ViewUtils.setVisible(this.validationText, false);
                    }
                }
                if (this.authorText != null) {
                    if (networkMap.getCreator() != null) {
                        this.authorText.setText(context.getString(R.string.haf_network_author, new Object[]{networkMap.getCreator()}));
                        ViewUtils.setVisible(this.authorText, true);
                    } else {
                        ViewUtils.setVisible(this.authorText, false);
                    }
                }
            } else if (pair.second.contains(NetworkListAdapter.PROGRESS_PAYLOAD)) {
                updateDownloadState(networkMap, NetworkListAdapter.this.downloadProgressMap.get(String.valueOf(networkMap.getHash())));
            }
        }
    }

    public static class NetworkGroupViewHolder extends RecyclerView.ViewHolder implements Bindable<Pair<Object, List<Object>>> {
        public final TextView titleView;

        public NetworkGroupViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.text_network_title);
        }

        @Override
        public void bind(Pair<Object, List<Object>> pair) {
            NetworkMapGroup group = (NetworkMapGroup) pair.first;
            TextView textView = this.titleView;
            if (textView != null) {
                if (group.getName() != null) {
                    textView.setText(group.getName());
                } else {
                    textView.setText("");
                }
                // The header title is hidden when it is null or empty.
                ViewUtils.setVisible(textView, !TextUtils.isEmpty(group.getName()));
            }
        }
    }

    public NetworkListAdapter(Context context, boolean showGroupKey) {
        this.context = context;
        this.showGroupKey = showGroupKey;
        // Stable ids are always enabled. The ids are plain positions, as getItemId shows.
        setHasStableIds(true);
    }

    /**
     * Every position whose map has a matching hash (as the download's tag writes it) is refreshed.
     * Non-map items are skipped.
     */
    public final void notifyNetworkChanged(String hash) {
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if ((item instanceof NetworkMap) && String.valueOf(((NetworkMap) item).getHash()).equals(hash)) {
                notifyItemChanged(i);
            }
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getItemId(int i) {
        return i;
    }

    public final int getItemViewType(int i) {
        // View type 1 marks a group header and 0 marks a network line. This must match
        // onCreateViewHolder.
        return this.headerPositions.contains(Integer.valueOf(i)) ? 1 : 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((NetworkGroupViewHolder) holder).bind(new Pair(this.items.get(i), Collections.emptyList()));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return (RecyclerView.ViewHolder) new NetworkGroupViewHolder(LayoutInflater.from(this.context).inflate(R.layout.haf_view_network_group, viewGroup, false));
        }
        return new NetworkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.haf_view_network_line, viewGroup, false), new NetworkClickCallback(this));
    }

    /**
     * Payloads such as PROGRESS_PAYLOAD are passed to bind so partial updates skip the full
     * rebind.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        ((NetworkGroupViewHolder) holder).bind(new Pair(this.items.get(i), list));
    }
}
