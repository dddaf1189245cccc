/*
 * Binds the seventeen views of the point of interest details layout, whose root is a FrameLayout.
 * They are image, name, type, description and address texts with their labels, a card and a
 * container, a loading indicator, a favorite image, three floating buttons for directions, site
 * and share, and three date texts. inflate builds the tree and calls bind. bind looks up each id
 * in order and throws on the first missing one, so the private constructor only receives seventeen
 * non-null views.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.siemens.sdk.flow.R;

/** View binding of fragment_poi_details: the views that PoiDetailsFragment reads. */
public final class FragmentPoiDetailsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView poiImage;
  @NonNull public final TextView poiName;
  @NonNull public final TextView poiDescriptionLabelTv;
  @NonNull public final TextView poiDescriptionTv;
  @NonNull public final TextView poiType;
  @NonNull public final CardView poiCard;
  @NonNull public final LinearLayout poiLl;
  @NonNull public final CircularProgressIndicator poiDetailsLoadingCpi;
  @NonNull public final ImageView favoriteButton;
  @NonNull public final FloatingActionButton poiDirectionsBtn;
  @NonNull public final FloatingActionButton poiSiteBtn;
  @NonNull public final FloatingActionButton poiShareBtn;
  @NonNull public final TextView poiAddressLabelTv;
  @NonNull public final TextView poiAddress;
  @NonNull public final TextView poiNextDate;
  @NonNull public final TextView poiDatesButton;
  @NonNull public final TextView poiAllDates;

  /**
   * v is read by position in the ids order of bind: v[7] is the loading indicator, v[9] to v[11]
   * are the directions, site and share buttons, and v[16] is the all-dates text.
   */
  private FragmentPoiDetailsBinding(@NonNull FrameLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.poiImage = (ImageView) v[0];
    this.poiName = (TextView) v[1];
    this.poiDescriptionLabelTv = (TextView) v[2];
    this.poiDescriptionTv = (TextView) v[3];
    this.poiType = (TextView) v[4];
    this.poiCard = (CardView) v[5];
    this.poiLl = (LinearLayout) v[6];
    this.poiDetailsLoadingCpi = (CircularProgressIndicator) v[7];
    this.favoriteButton = (ImageView) v[8];
    this.poiDirectionsBtn = (FloatingActionButton) v[9];
    this.poiSiteBtn = (FloatingActionButton) v[10];
    this.poiShareBtn = (FloatingActionButton) v[11];
    this.poiAddressLabelTv = (TextView) v[12];
    this.poiAddress = (TextView) v[13];
    this.poiNextDate = (TextView) v[14];
    // poiDatesButton is typed TextView, so the view with that id in the layout must be a TextView
    // or a subclass for this cast to hold.
    this.poiDatesButton = (TextView) v[15];
    this.poiAllDates = (TextView) v[16];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but attached only when attachToParent is
    // true. In that case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_poi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiDetailsBinding bind(@NonNull View rootView) {
    // There are seventeen ids, and the array length also sizes views, so each entry here needs a
    // matching index in the constructor.
    int[] ids = {R.id.poi_image, R.id.poi_name, R.id.poi_description_label_tv, R.id.poi_description_tv,
        R.id.poi_type, R.id.poi_card, R.id.poi_ll, R.id.poi_details_loading_cpi, R.id.favorite_button,
        R.id.poi_directions_btn, R.id.poi_site_btn, R.id.poi_share_btn, R.id.poi_address_label_tv,
        R.id.poi_address, R.id.poi_next_date, R.id.poi_dates_button, R.id.poi_all_dates};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // A root other than a FrameLayout fails this cast with ClassCastException.
    return new FragmentPoiDetailsBinding((FrameLayout) rootView, views);
  }
}
