/*
 * Shows a list of Infotainment items in a RecyclerView: items whose id is -999 are bound as header
 * rows, and all others as campaign rows in a full or compact layout chosen by a preference.
 * Binding fills the text, title and image, and shows the YouTube, audio, web and shop icons only
 * when the item carries the matching reference, with a click handler attached to each. A tap on a
 * row opens a next-gen feedback or infotainment screen or the campaign detail screen, depending on
 * a boolean resource. The setAudioPlaying and setTtsPlaying methods change per-item playing flags
 * and rebind every row, so the audio and speech icons turn green for the playing item. TTS and
 * audio icon clicks go to the listener given to setMediaClickListener.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.feedback.NextgenFeedbackActivity;
import com.siemens.sdk.flow.infotainment.NextgenInfotainmentActivity;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import talnolor.LogHelper;
import talnolor.DoneTracker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Campaigns2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int before being
     * widened to long.
     */
    private static final long DAY = 1000 * 60 * 60 * 24;

    /**
     * Held by reference: refill clears and refills this same object, so a list passed in by the
     * caller changes with it. setList swaps the reference instead.
     */
    private List<Infotainment> list;

    Utils utils;
    Activity app;


    long startTimestamp;

    private static final String TAG = Campaigns2Adapter.class.getSimpleName();

    Typeface font;

    private final Context context;
    private RequestManager glide;

    /**
     * Typed as the listener interface nested in CampaignsAdapter, not the one declared at the end
     * of this class.
     */
    private CampaignsAdapter.OnInfotainmentMediaClickListener clickListener;
    private static final boolean ANIMATION_ENABLED = false;



    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd.MM.");
    SimpleDateFormat shortWeekdayFormat = new SimpleDateFormat("EEE");
    SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

    SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Fallback for the layout preference: when it is absent, rows use the compact layout.
     */
    boolean defaultLayout = false;

    Location lastLocation;




    public Campaigns2Adapter(Context context, List<Infotainment> items, Activity app) {
        this.context = context;
        utils = Utils.getInstance();

        this.glide = Glide.with(context);
        positionMap.clear();

        // Typeface.createFromAsset throws if the asset cannot be found, so the adapter cannot be
        // built without this font in the assets.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        this.list = items;
        this.app = app;

        DoneTracker.init(context);


        // Taken at construction time plus 800 ms.
        startTimestamp = new Date().getTime() + 800L;
    }

    /**
     * Cleared together with intl whenever refill replaces the data.
     */
    Map<Integer, Integer> positionMap = new HashMap<>();

    boolean showMore = false;




    List<Integer> intl = new ArrayList<>();



    /**
     * create the view holders
     *
     * @param parent the parent viewgroup
     * @param viewType 1 for a header row, otherwise a campaign row
     * @return a new view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The preference is read each time a holder is created, so a change only reaches rows
        // whose holders are created afresh. For example, true selects campaign_row_layout and
        // false selects campaign_row_layout_compact.
        int itemLayout =
                utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout)
                        ?
                        R.layout.campaign_row_layout
                        :
                        R.layout.campaign_row_layout_compact
                ;


        // viewType 1 comes from getItemViewType for an item with id -999.
        if (viewType == 1) {
            View v = vi.inflate(R.layout.campaign_row_layout_header, parent, false);

            ViewHolderHeader holder = new ViewHolderHeader(v);

            return holder;
        } else {
            View v = vi.inflate(itemLayout, parent, false);
            ViewHolder holder = new ViewHolder(v);

            return holder;
        }
    }


    /**
     * return the view type of the item
     *
     * @param position the position of the item
     * @return 1 for a header item (id -999), otherwise 2
     */
    @Override
    public int getItemViewType(int position) {
        int id = list.get(position).getId();

        if (id == -999) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * read the displayed values from a list element
     *
     * @param baseHolder the view holder to write to
     * @param position the position of the view holder
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, final int position) {

        final Infotainment item = list.get(position);


        Date now = new Date();

        if (baseHolder instanceof ViewHolderHeader) {
            ViewHolderHeader holder = (ViewHolderHeader) baseHolder;
            holder.campaign_header_title.setText(item.getTitle());
            holder.campaign_header_title.setTypeface(font);
        } else {
            final ViewHolder holder = (ViewHolder) baseHolder;

            // The listener reads the holder's current adapter position at click time, so it
            // follows the item even if the list has since changed.
            holder.itemView.setOnClickListener(v -> {

                // NO_POSITION means the holder is no longer bound to an item, and the click is
                // then ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                Infotainment infotainment = list.get(currentPosition);

                String feedbackContent = infotainment.getFeedbackContent();

                // This boolean resource decides between the next-gen screens and the classic
                // detail screen below.
                if (context.getResources().getBoolean(R.bool.setting_trm_next_gen)) {
                    // Feedback content counts as present only when it is non-null, non-empty, and
                    // neither the literal text "null" nor "{}". For example, "{}" falls through to
                    // the infotainment screen.
                    if (feedbackContent != null && !feedbackContent.isEmpty() && !feedbackContent.equals("null") && !feedbackContent.equals("{}")) {
                        TrmTracker.getInstance(context).track(TAG, infotainment.getTitle(), 3, 4, infotainment.getGroupRef());
                        // FLAG_ACTIVITY_NEW_TASK is needed because the adapter's context need not
                        // be an Activity, and starting an activity from a non-Activity context
                        // requires it.
                        Intent intent = new Intent(context, NextgenFeedbackActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("infotainment", infotainment);
                        context.startActivity(intent);
                        return;
                    }
                    TrmTracker.getInstance(context).track(TAG, infotainment.getTitle(), 3, 1, infotainment.getGroupRef());
                    Intent intent = new Intent(context, NextgenInfotainmentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("infotainment", infotainment);
                    context.startActivity(intent);
                    return;
                }

                // Classic path: the item is serialized to JSON with Gson and passed as the "data"
                // extra, and the same JSON and item are also stored in Utils before the screen
                // starts.
                Intent i = new Intent(context, CampaignDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String extra = utils.getGson().toJson(infotainment);

                LogHelper.logMessage("extra: ", extra, TAG);
                i.putExtra("feature_activity_name", infotainment.getTitle());
                i.putExtra("data", extra);
                i.setAction(i.getAction());


                utils.setTempNvp("data", extra);
                utils.setInfotainment(infotainment);

                context.startActivity(i);

            });

            if (item == null) {
             return;
            }

            // Worked out once per bind and captured by the web click handler, so the bind and the
            // web click are both tracked with the same content type.
            int CONTENT_TYPE = TrmTracker.getContentType(item);

            // Picks the info icon by priority: rating units first, then voting options, else the
            // plain info icon, which is hidden. For example, an item with 3 rating units gets the
            // visible rate icon and its voting options are not checked.
            if (item.getRatingUnits() > 0) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else if (item.getVotingOptions() != null && !item.getVotingOptions().equals("")) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_info);
                holder.campaign_info_iv.setVisibility(View.GONE);
            }

            // When feedback elements exist, they override the icon image chosen above but not its
            // visibility, so an icon hidden by the info branch stays hidden. Correct answers
            // select the rate icon; otherwise the vote icon is used.
            if (item.getFeedbackElements() != null && item.getFeedbackElements().size() > 0 && item.getFeedbackElements().get(0) != null) {
                if (item.getFeedbackElements().get(0).getCorrectAnswers() != null && !item.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                } else {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                }
            }



            // The text is set when present and cleared otherwise, so a recycled holder does not
            // keep the previous row's text.
            if (item.getText() != null && !item.getText().equals("")) {
                // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY needs API level 24 or
                // higher.
                holder.text_tv.setText(Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.text_tv.setText("");
            }

            holder.title_tv.setText(item.getTitle());

            if (item.getImageRef() != null && !item.getImageRef().equals("")) {
                holder.image_iv.setVisibility(View.VISIBLE);

                // GIF references are loaded with asGif so they animate. Both branches cache source
                // and result on disk, show icon_loading while loading, and centre-crop the image.
                if (item.getImageRef().endsWith(".gif")) {
                    glide
                            .asGif()
                            .load(item.getImageRef())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading).centerCrop()
                            )
                            .into(holder.image_iv);
                } else {
                    glide
                            .load(item.getImageRef())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.icon_loading).centerCrop()
                            )
                            .into(holder.image_iv);
                }
            } else {
                holder.image_iv.setVisibility(View.GONE);
            }

            // read audio text
            holder.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Log.i(TAG, "read: " + item.getTitle());

                    getMediaClickListener(Campaigns2Adapter.this).onTtsClicked(item);
                }
            });

            if (item.getYoutubeRef() != null && !item.getYoutubeRef().equals("")) {
                glide
                        .load(R.drawable.you_tube_small)
                        .into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setVisibility(View.VISIBLE);
                holder.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "youtube: " + item.getYoutubeRef());

                        // The video id is the text after the first "v=". For example, the ref
                        // "watch?v=abc" splits into "watch?" and "abc", giving "abc".
                        String[] splitRef = item.getYoutubeRef().split("v=");
                        String videoId = splitRef[1];

                        watchYoutubeVideo(videoId, item.getYoutubeRef());
                    }
                });
            } else {
                // The listener is set to null as well as the icon hidden, so a recycled holder
                // does not keep the previous row's handler. The audio and web branches below do
                // the same.
                glide
                        .load(R.drawable.you_tube_small_gray)
                        .into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setOnClickListener(null);
                holder.campaign_yt_iv.setVisibility(View.GONE);
            }

            if (item.getAudioRef() != null && !item.getAudioRef().equals("")) {
                glide
                        .load(R.drawable.campaign_audio_icon)
                        .into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setVisibility(View.VISIBLE);
                holder.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "audio: " + item.getAudioRef());
                        getMediaClickListener(Campaigns2Adapter.this).onAudioClicked(item);
                    }
                });
            } else {
                glide
                        .load(R.drawable.campaign_audio_icon_gray)
                        .into(holder.campaign_audio_iv);

                holder.campaign_audio_iv.setOnClickListener(null);
                holder.campaign_audio_iv.setVisibility(View.GONE);
            }

            if (item.getWebRef() != null && !item.getWebRef().equals("")) {

                glide
                        .load(R.drawable.ic_link)
                        .into(holder.campaign_web_iv);
                holder.campaign_web_iv.setVisibility(View.VISIBLE);
                holder.campaign_web_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "web: " + item.getWebRef());

                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWebRef()));
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // When no app can open the link, the failure is logged and the method
                        // returns before tracking, so only links that opened are tracked.
                        try {
                            getContext(Campaigns2Adapter.this).startActivity(webIntent);
                        } catch (ActivityNotFoundException e) {
                            Log.w(TAG, "no activity for web ref: " + item.getWebRef());
                            return;
                        }

                        TrmTracker.getInstance(getContext(Campaigns2Adapter.this)).track(TAG, item.getTitle(), 5, CONTENT_TYPE, item.getGroupRef());
                    }
                });
            } else {
                glide
                        .load(R.drawable.globe_icon_gray)
                        .into(holder.campaign_web_iv);
                holder.campaign_web_iv.setOnClickListener(null);
                holder.campaign_web_iv.setVisibility(View.GONE);
            }

            // This load replaces the icon loaded in the audio branch above, because Glide cancels
            // an earlier request into the same view. The (Integer) cast makes the ternary's int
            // select Glide's resource-id load overload.
            glide
                    .load(
                            (Integer) (item.isAudioPlaying()
                                    ?
                                    R.drawable.campaign_audio_icon_green
                                    :
                                    R.drawable.campaign_audio_icon)
                    )
                    .into(holder.campaign_audio_iv);


            glide
                    .load(
                            (Integer) (item.isTtsPlaying()
                                    ?
                                    R.drawable.campaign_tts_icon_green
                                    :
                                    R.drawable.campaign_tts_icon)
                    )
                    .into(holder.campaign_tts_iv);



            Log.i(TAG, "storeRef: " + item.getStoreRef());
            // A positive store ref shows the shop icon. A click looks the store up through Utils
            // and stores it there, and does nothing if the lookup returns null.
            if (item.getStoreRef() > 0) {
                Log.i(TAG, "has store");
                holder.campaign_shop_iv.setVisibility(View.VISIBLE);
                holder.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Store storeByRef = utils.getStoreByRef(item.getStoreRef());

                        if (storeByRef == null) {
                            return;
                        }

                        utils.setStore(storeByRef);



                    }
                });
            } else {
                Log.i(TAG, "NO store");
                holder.campaign_shop_iv.setVisibility(View.GONE);
            }


            // Runs on every bind, including the rebinds caused by notifyDataSetChanged in refill
            // and the playing-state setters.
            TrmTracker.getInstance(context).track(TAG, item.getTitle(), 1, CONTENT_TYPE, item.getGroupRef());
        }
    }

    private void startYoutube(String url) {
    }

    /**
     * Recolours a view background in place. For a StateListDrawable, each state drawable that is a
     * GradientDrawable is recoloured. A plain GradientDrawable is recoloured directly, and any
     * other background is left unchanged.
     */
    public static void changeSolidColor(View view, int color) {
        Drawable background = view.getBackground();


        if (background instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) background;
            int numStates = stateListDrawable.getStateCount();



            for (int i = 0; i < numStates; i++) {
                Drawable stateDrawable = stateListDrawable.getStateDrawable(i);

                if (stateDrawable instanceof GradientDrawable) {
                    GradientDrawable shapeDrawable = (GradientDrawable) stateDrawable;

                    // Update the color of the shapeDrawable
                    shapeDrawable.setColor(color);
                }
            }

            view.setBackground(stateListDrawable);
        } else if (background instanceof GradientDrawable) {
            GradientDrawable shapeDrawable = (GradientDrawable) background;
            shapeDrawable.setColor(color);

            view.setBackground(shapeDrawable);
        }
    }

    /**
     * Holder for campaign rows. It is an inner class, so it can read the adapter's font when
     * applied once at creation; its campaign_header_title field is not assigned here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        int type;

        int layout;

        protected TextView text_tv;
        protected TextView campaign_header_title;
        protected TextView title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;


        public ViewHolder(View v) {
            super(v);
            text_tv = (TextView) v.findViewById(R.id.campaign_text_list);
            title_tv = (TextView) v.findViewById(R.id.campaign_title_list);
            image_iv = (ImageView) v.findViewById(R.id.campaign_image_list);

            campaign_yt_iv = (ImageView) v.findViewById(R.id.campaign_yt_iv);
            campaign_audio_iv = (ImageView) v.findViewById(R.id.campaign_audio_iv);
            campaign_web_iv = (ImageView) v.findViewById(R.id.campaign_web_iv);
            campaign_tts_iv = (ImageView) v.findViewById(R.id.campaign_tts_iv);
            campaign_shop_iv = (ImageView) v.findViewById(R.id.campaign_shop_iv);
            // The info icon is bound to the view id con_type_iv.
            campaign_info_iv = (ImageView) v.findViewById(R.id.con_type_iv);
            text_tv.setTypeface(font);
            title_tv.setTypeface(font);



            // Storing the holder as the view's tag lets code holding only the view get back to its
            // holder.
            v.setTag(this);
        }
    }

    /**
     * Holder for header rows: only the header title is looked up, and the other view fields stay
     * null.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        int type;
        int layout;

        protected TextView text_tv;
        protected TextView title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;
        protected TextView campaign_header_title;

        public ViewHolderHeader(View v) {
            super(v);

            campaign_header_title = (TextView) v.findViewById(R.id.campaign_header_title);
            campaign_header_title.setTypeface(font);
            v.setTag(this);
        }
    }

    /**
     * get the number of items in the data set
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // The count covers header rows as well as campaign rows.
        int count = list.size();

        return count;
    }

    /**
     * replaces all elements of the list with the given ones
     */
    public void refill(List<Infotainment> infotainmentList) {
        // infotainmentList must be a different object from the held list, because the held list is
        // cleared first. Passing getItems() would therefore leave the adapter empty.
        intl.clear();
        positionMap.clear();


        list.clear();

        list.addAll(infotainmentList);


        // Rebinds every row, which also repeats the per-bind tracking call.
        notifyDataSetChanged();
    }

    /**
     * get the item at a specific position
     *
     * @param position the position
     * @return the Infotainment
     */
    public Infotainment getItemByPosition(int position) {
        return list.get(position);
    }

    /**
     * Returns the live list, so changes made through it appear only after a notify call.
     */
    public List<Infotainment> getItems() {
        return list;
    }

    public int getListSize() {
        return list.size();
    }



    /**
     * Static accessors the anonymous click handlers use to reach the adapter's context and media
     * listener.
     */
    public static Context getContext(Campaigns2Adapter adapter) {
        return adapter.context;
    }

    public static CampaignsAdapter.OnInfotainmentMediaClickListener getMediaClickListener(Campaigns2Adapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Tries the vnd.youtube: scheme with the video id first, and opens the full URL only when no
     * activity handles that scheme.
     */
    public void watchYoutubeVideo(String id, String url) {
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public Campaigns2Adapter setList(List<Infotainment> list) {
        this.list = list;
        return this;
    }

    public void setMediaClickListener(CampaignsAdapter.OnInfotainmentMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets the same audio flag on every item. A null list returns without notifying.
     */
    public void setAudioPlaying(boolean isPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment item : list) {
            item.setAudioPlaying(isPlaying);
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps at most one id in the playing state: items whose id matches get isPlaying, and every
     * item has its speech flag cleared and every other item its audio flag cleared. For example,
     * with ids 4, 5 and 5, both items with id 5 are set.
     */
    public void setAudioPlaying(Infotainment audioPlaying, boolean isPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment item : list) {
            if (item.getId() == audioPlaying.getId()) {
                item.setAudioPlaying(isPlaying);
                item.setTtsPlaying(false);
            } else {
                item.setTtsPlaying(false);
                item.setAudioPlaying(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Sets the same speech flag on every item. A null list returns without notifying.
     */
    public void setTtsPlaying(boolean isPlaying) {

        if (list == null) {
            return;
        }

        for (Infotainment item : list) {
            item.setTtsPlaying(isPlaying);
        }

        notifyDataSetChanged();
    }

    /**
     * The speech counterpart of the method above: matching ids get isPlaying, and every item's
     * audio flag is cleared.
     */
    public void setTtsPlaying(Infotainment ttsPlaying, boolean isPlaying) {
        if (list == null) {
            return;
        }

        for (Infotainment item : list) {
            if (item.getId() == ttsPlaying.getId()) {
                item.setTtsPlaying(isPlaying);
                item.setAudioPlaying(false);
            } else {
                item.setTtsPlaying(false);
                item.setAudioPlaying(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * An inner class, so an adapter instance is needed to create it. ALPHA sorts by title,
     * LAST_ACT by ascending id (ids 3 and 7 give 3 - 7 = -4, so 3 comes first), and GROUP by
     * element type and then title. Any other order type treats all items as equal.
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
        public int compare(Infotainment o1, Infotainment o2) {

            if (orderType == ALPHA) {

                return o1.getTitle().compareTo(o2.getTitle());
            } else if (orderType == LAST_ACT) {

                return o1.getId() - o2.getId();
            } else if (orderType == GROUP) {
                int typeDif = o1.getElementType() - o2.getElementType();
                if (typeDif == 0) {

                    return o1.getTitle().compareTo(o2.getTitle());
                } else {

                    return typeDif;
                }
            } else {

                return 0;
            }
        }
    }

    /**
     * Callbacks for the speech and audio icons, declared here although the adapter's listener
     * field uses CampaignsAdapter's interface.
     */
    public interface OnInfotainmentMediaClickListener {
        void onTtsClicked(Infotainment item);

        void onAudioClicked(Infotainment item);

    }
}
