/*
 * Renders a list of Infotainment items as rows of a list view: a header row for items whose id is
 * -999, and content rows for all others. getView chooses the full or compact row layout from a
 * stored preference and reuses a recycled view only if it was built for that same layout. It then
 * binds text, image and media icons and attaches click handlers that open a detail screen, a
 * browser or YouTube, or report audio and speech taps to the registered listener. setAudioPlaying
 * and setTtsPlaying change flags on the shared items and call notifyDataSetChanged so the rows
 * redraw with the matching icons.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import talnolor.LogHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignsAdapter extends ArrayAdapter<Infotainment> {
    private static final boolean ANIMATION_ENABLED = false;
    private static final String TAG = "CampaignsAdapter";
    LayoutInflater inflater;
    List<Integer> intl = new ArrayList<Integer>();

    Map<Integer, Integer> plm = new HashMap<Integer, Integer>();

    /**
     * Fallback for the "con_menu_filter_1" preference when it is unset; false means rows use the
     * compact layout.
     */
    boolean defaultLayout = false;

    private final Context context;
    /**
     * The same list object is handed to the ArrayAdapter superclass, so refill's clear and addAll
     * also change the data the superclass counts and returns.
     */
    private final List<Infotainment> list;
    private RequestManager glide;

    Typeface font;
    Utils u;
    long startTimestamp;
    private OnInfotainmentMediaClickListener clickListener;

    /**
     * The font asset must exist in the app's assets, since Typeface.createFromAsset fails
     * otherwise.
     */
    public CampaignsAdapter(Context context, List<Infotainment> list) {
        super(context, R.layout.campaign_row_layout, list);
        this.context = context;
        glide = Glide.with(context);
        intl.clear();
        plm.clear();
        this.list = list;
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        u = Utils.getInstance();
        startTimestamp = new Date().getTime() + 800;
    }

    public int getListSize() {
        return list.size();
    }

    @Override
    public View getView(final int orgPosition, View view, ViewGroup parent) {
        // Resolves the item first, because both the header branch and the content branch depend on
        // its id.
        final Infotainment i = list.get(orgPosition);

        int layoutType = R.layout.campaign_row_layout;
        ViewHolder holder;

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A true preference selects the full row layout; false or unset selects the compact one.
        if (u.getPrefs().getBoolean("con_menu_filter_1", defaultLayout)) {
            layoutType = R.layout.campaign_row_layout;
        } else {
            layoutType = R.layout.campaign_row_layout_compact;
        }

        // Header rows are always inflated fresh and never reuse the incoming view. Their holder
        // keeps layout 0, so a recycled header view never matches a content layout below and gets
        // replaced.
        if (i.getId() == -999) {
            layoutType = R.layout.campaign_row_layout_header;
            view = inflater.inflate(layoutType, parent, false);
            holder = new ViewHolder();
            holder.campaign_header_title = (TextView) view.findViewById(R.id.campaign_header_title);
            holder.campaign_header_title.setTypeface(font);
            holder.campaign_header_title.setText(i.getTitle());
            view.setTag(holder);
            return view;
        } else {

            // Reuse needs the recycled view to carry a ViewHolder tag built for the current
            // layout. For example, after the preference flips from compact to full, old views
            // mismatch and are re-inflated, so findViewById is not run against the wrong layout.
            if (view == null || ((ViewHolder) view.getTag()).layout != layoutType) {
                Log.i(TAG, "new layout");
                view = inflater.inflate(layoutType, parent, false);
                holder = new ViewHolder();
                holder.text_tv = (TextView) view.findViewById(R.id.campaign_text_list);
                holder.title_tv = (TextView) view.findViewById(R.id.campaign_title_list);
                holder.image_iv = (ImageView) view.findViewById(R.id.campaign_image_list);
                holder.campaign_yt_iv = (ImageView) view.findViewById(R.id.campaign_yt_iv);
                holder.campaign_audio_iv = (ImageView) view.findViewById(R.id.campaign_audio_iv);
                holder.campaign_web_iv = (ImageView) view.findViewById(R.id.campaign_web_iv);
                holder.campaign_tts_iv = (ImageView) view.findViewById(R.id.campaign_tts_iv);
                holder.campaign_shop_iv = (ImageView) view.findViewById(R.id.campaign_shop_iv);
                holder.campaign_info_iv = (ImageView) view.findViewById(R.id.con_type_iv);
                holder.layout = layoutType;
                holder.text_tv.setTypeface(font);
                holder.title_tv.setTypeface(font);


                view.setTag(holder);
            } else {
                Log.i(TAG, "same layout");
            }
            holder = (ViewHolder) view.getTag();
            holder.layout = layoutType;
            holder.type = i.getElementType();

            // The item is read from the list again at click time and serialized to JSON with Gson.
            // The same string goes into the "data" extra and into Utils, together with the item
            // itself, before the detail activity starts. NEW_TASK lets the start succeed when the
            // context is not an activity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, CampaignDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    String extra = u.getGson().toJson(list.get(orgPosition));
                    LogHelper.logMessage("extra: ", extra, TAG);

                    intent.putExtra("feature_activity_name", list.get(orgPosition).getTitle());
                    intent.putExtra("data", extra);
                    intent.setAction(intent.getAction());
                    u.setTempNvp("data", extra);
                    u.setInfotainment(list.get(orgPosition));
                    context.startActivity(intent);
                }
            });

            final String TAG_C = TAG;
            final int ELEMENT_TYPE = TrmTracker.getContentType(i);
            // Picks the info badge: rating units above zero show the rate icon, non-empty voting
            // options show the vote icon, and anything else hides it.
            if (i.getRatingUnits() > 0) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else if (i.getVotingOptions() != null && !i.getVotingOptions().equals("")) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_info);
                holder.campaign_info_iv.setVisibility(View.GONE);
            }

            // A first feedback element overrides only the badge image, not its visibility. An item
            // with neither rating nor voting but with correct answers gets the rate image and
            // still stays hidden.
            if (i.getFeedbackElements() != null && i.getFeedbackElements().size() > 0 && i.getFeedbackElements().get(0) != null) {
                if (i.getFeedbackElements().get(0).getCorrectAnswers() != null && !i.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                } else {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                }
            }


            // Empty or null text clears any previous content in a recycled row.
            if (i.getText() != null && !i.getText().equals("")) {
                holder.text_tv.setText(Html.fromHtml(i.getText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.text_tv.setText("");
            }
            holder.title_tv.setText(i.getTitle());

            if (i.getImageRef() != null && !i.getImageRef().equals("")) {
                holder.image_iv.setVisibility(View.VISIBLE);
                // A reference ending in .gif is loaded with asGif so it animates. Other references
                // load as still images; both use full disk caching and the loading placeholder.
                if (i.getImageRef().endsWith(".gif")) {
                    glide.asGif().load(i.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(holder.image_iv);
                } else {
                    glide.load(i.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(holder.image_iv);
                }

            } else {
                // Hiding the view keeps a recycled row from showing the previous item's picture
                // area.
                holder.image_iv.setVisibility(View.GONE);
            }


            // Tts icon
            holder.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i(TAG, "read: " + i.getTitle());
                    clickListener.onTtsClicked(i);
                }

            });

            if (i.getYoutubeRef() != null && !i.getYoutubeRef().equals("")) {

                glide.load(R.drawable.you_tube_small).into(holder.campaign_yt_iv);

                holder.campaign_yt_iv.setVisibility(View.VISIBLE);

                holder.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.i(TAG, "youtube: " + i.getYoutubeRef());

                        String vid = i.getYoutubeRef().split("v=")[1];

                        watchYoutubeVideo(vid, i.getYoutubeRef());

                    }
                });

            } else {
                glide.load(R.drawable.you_tube_small_gray).into(holder.campaign_yt_iv);
                // Clearing the listener stops a recycled row from keeping the previous item's
                // video handler.
                holder.campaign_yt_iv.setOnClickListener(null);
                holder.campaign_yt_iv.setVisibility(View.GONE);
            }
            // Audio icon

            if (i.getAudioRef() != null && !i.getAudioRef().equals("")) {

                glide.load(R.drawable.campaign_audio_icon).into(holder.campaign_audio_iv);

                holder.campaign_audio_iv.setVisibility(View.VISIBLE);
                holder.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "audio: " + i.getAudioRef());
                        // The adapter only reports the tap; the host plays audio and then reflects
                        // the state through setAudioPlaying.
                        clickListener.onAudioClicked(i);
                    }
                });
            } else {
                glide.load(R.drawable.campaign_audio_icon_gray).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setOnClickListener(null);
                holder.campaign_audio_iv.setVisibility(View.GONE);
            }

            // Globe icon
            if (i.getWebRef() != null && !i.getWebRef().equals("")) {
                glide.load(R.drawable.ic_link).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setVisibility(View.VISIBLE);
                holder.campaign_web_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.i(TAG, "web: " + i.getWebRef());
                        // Parses the web reference as-is into a view intent, so its scheme decides
                        // which app handles it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(i.getWebRef()));
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(browserIntent);
                        } catch (ActivityNotFoundException ex) {
                            Log.w(TAG, "no activity for web: " + i.getWebRef());
                            // Returning here skips the tracking call, so only a browser launch
                            // that succeeded is tracked.
                            return;
                        }

                        TrmTracker.getInstance(context).track(TAG_C, i.getTitle(), 5, ELEMENT_TYPE, i.getGroupRef());
                    }
                });
            } else {
                glide.load(R.drawable.globe_icon_gray).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setOnClickListener(null);
                holder.campaign_web_iv.setVisibility(View.GONE);
            }

            // Runs after the audio branch above and replaces its icon with the playing-state icon,
            // green while playing. The Integer cast selects Glide's resource-id overload.
            glide.load((Integer) (i.isAudioPlaying() ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon)).into(holder.campaign_audio_iv);
            glide.load((Integer) (i.isTtsPlaying() ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon)).into(holder.campaign_tts_iv);

            // Store
            Log.i(TAG, "storeRef: " + i.getStoreRef());
            // A store reference above zero shows the shop icon. On tap, the store is looked up
            // through Utils and stored there, and nothing happens if the lookup returns null.
            if (i.getStoreRef() > 0) {
                Log.i(TAG, "has store");
                holder.campaign_shop_iv.setVisibility(View.VISIBLE);
                holder.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Store store = u.getStoreByRef(i.getStoreRef());
                        if (store == null) {
                            return;
                        }
                        u.setStore(store);
                    }
                });
            } else {
                Log.i(TAG, "NO store");
                holder.campaign_shop_iv.setVisibility(View.GONE);
            }
            // Runs on every bind of a content row, so a row scrolled away and back is tracked
            // again.
            TrmTracker.getInstance(context).track(TAG_C, i.getTitle(), 1, ELEMENT_TYPE, i.getGroupRef());
        }
        return view;
    }

    /**
     * Replaces the contents in place and redraws. The argument must not be this adapter's own
     * list, because clearing it first would leave nothing to add back.
     */
    public void refill(List<Infotainment> list) {
        intl.clear();
        plm.clear();
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Matches items by id. The matched item gets the given audio flag and loses speech, and every
     * other item loses both. For example, with items 3 and 7, calling with item 7 and true leaves
     * only 7 with audio playing.
     */
    public void setAudioPlaying(Infotainment infotainment, boolean isAudioPlaying) {
        if (list == null) {
            return;
        }
        for (Infotainment i : list) {
            if (i.getId() == infotainment.getId()) {
                i.setAudioPlaying(isAudioPlaying);
                i.setTtsPlaying(false);
            } else {
                i.setTtsPlaying(false);
                i.setAudioPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Must be set before any audio or speech icon is tapped, since those handlers call it without
     * a check.
     */
    public void setMediaClickListener(OnInfotainmentMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Mirrors the audio version by id. The matched item gets the given speech flag and loses
     * audio, and all others lose both, so at most one item is marked speaking.
     */
    public void setTtsPlaying(Infotainment infotainment, boolean isTtsPlaying) {
        if (list == null) {
            return;
        }
        for (Infotainment i : list) {
            if (i.getId() == infotainment.getId()) {
                i.setTtsPlaying(isTtsPlaying);
                i.setAudioPlaying(false);
            } else {
                i.setTtsPlaying(false);
                i.setAudioPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Tries the vnd.youtube scheme with the bare id first. If no app handles it, it falls back to
     * viewing the full URL, and that second start is not wrapped in a catch.
     */
    public void watchYoutubeVideo(String id, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + id));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void startYoutube(String youtubeKey) {

    }

    /**
     * Applies one audio flag to every item without matching ids. Passing false clears playing
     * state across the whole list.
     */
    public void setAudioPlaying(boolean isAudioPlaying) {
        if (list == null) {
            return;
        }
        for (Infotainment i : list) {
            i.setAudioPlaying(isAudioPlaying);
        }
        notifyDataSetChanged();
    }

    /**
     * Applies one speech flag to every item, then redraws all rows.
     */
    public void setTtsPlaying(boolean isTtsPlaying) {
        if (list == null) {
            return;
        }
        for (Infotainment i : list) {
            i.setTtsPlaying(isTtsPlaying);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches each row's child views so rebinding skips findViewById. layout records the layout
     * resource the views came from, and header holders leave it at 0.
     */
    public static class ViewHolder {
        protected TextView text_tv;
        protected TextView title_tv;
        protected TextView campaign_header_title;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;
        int layout;
        int type;
    }

    /**
     * Orders items by title for ALPHA, ascending id for LAST_ACT, and element type then title for
     * GROUP. Any other order type treats all items as equal. As an inner class it needs an adapter
     * instance to construct.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA = 1;

        public static final int LAST_ACT = 2;
        public static final int GROUP = 3;
        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(Infotainment cr1, Infotainment cr2) {
            if (orderType == ALPHA) {
                return cr1.getTitle().compareTo(cr2.getTitle());
            } else if (orderType == LAST_ACT) {
                // A positive result places the item with the larger id later. For example, ids 9
                // and 4 return 5, so 4 sorts first.
                return cr1.getId() - cr2.getId();
            } else if (orderType == GROUP) {
                int res = cr1.getElementType() - cr2.getElementType();
                if (res == 0) {
                    return cr1.getTitle().compareTo(cr2.getTitle());
                } else {
                    return res;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * The host implements this to start playback. Taps on the audio and speech icons call it with
     * the row's item.
     */
    public interface OnInfotainmentMediaClickListener {
        void onAudioClicked(Infotainment i);

        void onTtsClicked(Infotainment i);
    }

}
