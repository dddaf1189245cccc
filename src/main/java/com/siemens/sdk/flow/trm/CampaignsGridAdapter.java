/*
 * Supplies the grid's tiles: each active infotainment type becomes a view with its title in a
 * condensed font and an image loaded through Glide. Views are recycled through a ViewHolder tag
 * that also holds the description and element type id, which the activity's click listener reads
 * back. A nested comparator orders infotainment entries by title, by id, or by element type and
 * then title.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.utils.Utils;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignsGridAdapter extends BaseAdapter {

    private static final String TAG = CampaignsGridAdapter.class.getSimpleName();
    private final List<InfotainmentType> list;
    private final Context context;
    Utils utils;
    long startTimestamp;
    List<Integer> intl = new ArrayList<Integer>();
    Map<Integer, Integer> plm = new HashMap<Integer, Integer>();
    private RequestManager glide;

    Typeface font;

    boolean defaultLayout = false;

    public int getListSize() {
        return list.size();
    }

    /**
     * Binds Glide to the given context and loads the condensed font from assets once per adapter;
     * the font is applied only when a tile view is inflated. The list is kept by reference, not
     * copied.
     */
    public CampaignsGridAdapter(Context context, List<InfotainmentType> list) {
        this.context = context;
        this.glide = Glide.with(context);

        intl.clear();
        plm.clear();

        this.list = list;

        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");

        utils = Utils.getInstance();

        Date d = new Date();

        startTimestamp = d.getTime() + 800;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell tiles apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        InfotainmentType muster = list.get(position);
        int layout = -1;
        utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout);
        if (context.getResources().getBoolean(R.bool.setting_trm_use_layout_2))
            layout = defaultLayout ? R.layout.activity_transport_dashboard_grid_element_2 : R.layout.activity_transport_dashboard_grid_element_2;
        else
            layout = defaultLayout ? R.layout.activity_transport_dashboard_grid_element : R.layout.activity_transport_dashboard_grid_element;
        // A recycled view is reused only when its holder was made for the same layout resource;
        // otherwise a new view and holder are inflated.
        if (view == null || ((ViewHolder) view.getTag()).layout != layout) {
            Log.i(TAG, "new layout");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layout, parent, false);

            ViewHolder viewHolder = new ViewHolder();

            viewHolder.text_tv = (TextView) view.findViewById(R.id.tdb_button_text);
            viewHolder.image_iv = (ImageView) view.findViewById(R.id.tdb_button_image);

            viewHolder.text_tv.setTypeface(font);

            view.setTag(viewHolder);
        } else {
            Log.i(TAG, "same layout");
        }

        ViewHolder vh = (ViewHolder) view.getTag();
        vh.layout = layout;
        // A null entry returns the view with whatever title, image and type it showed before.
        if (muster == null) return view;
        vh.description = muster.getDescription();
        vh.text_tv.setText(muster.getTitle());
        InfotainmentTypeIcon mic = utils.getFilterCategoryIcon(muster.getIconRef());

        // The image comes from the type's own image URL, then the icon's image URL, then the
        // icon's icon URL. Only with neither an icon nor any URL is the drawable from getFilterRes
        // used. For example, an empty image URL plus an icon with an empty image URL and an icon
        // URL ending in ".gif" loads that icon URL as an animated GIF.
        String url = muster.getImageUrl();
        if ((url == null || url.equals("")) && mic != null)
            url = mic.getImageUrl();


        if (mic != null || (url != null && !url.equals(""))) {
            if (url == null || url.equals("")) {
                // URLs ending in ".gif" go through asGif so they animate. The URL itself is added
                // as the cache signature for each request.
                if (mic.getIconUrl().endsWith(".gif")) {
                    glide.asGif().load(mic
                            .getIconUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.icon_loading)
                                    .signature(new ObjectKey(mic.getIconUrl())))
                            .into(vh.image_iv);
                } else {
                    glide.load(mic
                            .getIconUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.icon_loading)
                                    .signature(new ObjectKey(mic.getIconUrl())))
                            .into(vh.image_iv);
                }
            } else {
                if (url.endsWith(".gif")) {
                    glide.asGif().load(url)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.icon_loading)
                                    .signature(new ObjectKey(url)))
                            .into(vh.image_iv);
                } else {
                    glide.load(url)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.icon_loading)
                                    .signature(new ObjectKey(url)))
                            .into(vh.image_iv);
                }
            }
        } else {
            // Without a matching icon or a category image URL, the drawable resource mapped from
            // the icon reference is used.
            glide.load(utils.getFilterRes(muster.getIconRef()))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.icon_loading).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE))
                    .into(vh.image_iv);
        }
        // Set last; the activity's click listener passes it on as the list's category filter.
        vh.type = muster.getElementTypeId();
        return view;
    }

    /**
     * Per-tile state kept as the view tag: the layout resource it was inflated for, which decides
     * reuse, its two views, and the element type id and description that the activity reads on
     * click.
     */
    public static class ViewHolder {
        int layout;
        protected TextView text_tv;
        protected ImageView image_iv;
        int type;
        String description = null;
    }

    /**
     * Orders Infotainment entries by the mode given: ALPHA by title, LAST_ACT by ascending id,
     * GROUP by element type and then title. Any other mode value treats all entries as equal.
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
        public int compare(Infotainment lhs, Infotainment rhs) {
            if (orderType == ALPHA)
                return lhs.getTitle().compareTo(rhs.getTitle());
            else if (orderType == LAST_ACT)
                return lhs.getId() - rhs.getId();
            else if (orderType == GROUP) {
                // Types 2 and 5 give -3, so the type-2 entry sorts first; equal types fall back to
                // title order.
                int tmp = lhs.getElementType() - rhs.getElementType();
                if (tmp == 0)
                    return lhs.getTitle().compareTo(rhs.getTitle());
                else
                    return tmp;
            } else
                return 0;
        }

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
