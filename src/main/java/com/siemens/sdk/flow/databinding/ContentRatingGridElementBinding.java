/*
 * Inflates the content_rating_grid_element layout and binds its LinearLayout root to a RatingBar
 * and a TextView. Each inflate overload inflates the layout and then delegates to bind, which also
 * accepts a view already inflated from this layout. bind requires both children and looks them up
 * rating bar first. It throws NullPointerException naming the first id that is missing, so both
 * fields of a returned binding are non-null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentRatingGridElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar campaignRatingGridRatingBar;

  @NonNull
  public final TextView campaignRatingGridText;

  private ContentRatingGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar campaignRatingGridRatingBar, @NonNull TextView campaignRatingGridText) {
    this.rootView = rootView;
    this.campaignRatingGridRatingBar = campaignRatingGridRatingBar;
    this.campaignRatingGridText = campaignRatingGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRatingGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRatingGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and the element view is
    // returned; attaching is a separate step.
    View root = inflater.inflate(R.layout.content_rating_grid_element, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRatingGridElementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id keeps its mixed-case name campaign_rating_grid_ratingBar. If it is missing, the
      // break happens with this id set, and the text lookup is skipped.
      id = R.id.campaign_rating_grid_ratingBar;
      RatingBar campaignRatingGridRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridRatingBar == null) {
        break missingId;
      }

      id = R.id.campaign_rating_grid_text;
      TextView campaignRatingGridText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridText == null) {
        break missingId;
      }

      // Runs only after both lookups have succeeded. The root cast requires a LinearLayout.
      return new ContentRatingGridElementBinding((LinearLayout) rootView,
          campaignRatingGridRatingBar, campaignRatingGridText);
    }
    // The message shows the missing id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
