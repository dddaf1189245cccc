/*
 * Inflates the content_edittext_grid_element layout and binds its LinearLayout root to one
 * EditText and one TextView. The inflate overloads inflate and then delegate to bind, which can
 * also be called on a view already inflated from this layout. Both children are required: bind
 * looks up the EditText first, then the TextView, and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentEdittextGridElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText campaignEdittextGridEt;

  @NonNull
  public final TextView campaignEdittextGridText;

  private ContentEdittextGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText campaignEdittextGridEt, @NonNull TextView campaignEdittextGridText) {
    this.rootView = rootView;
    this.campaignEdittextGridEt = campaignEdittextGridEt;
    this.campaignEdittextGridText = campaignEdittextGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; attaching happens
    // below, so the element view itself is returned.
    View root = inflater.inflate(R.layout.content_edittext_grid_element, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEdittextGridElementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // When both children are absent, the break happens here with this id, so the message names
      // campaign_edittext_grid_et and the text lookup never runs.
      id = R.id.campaign_edittext_grid_et;
      EditText campaignEdittextGridEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridEt == null) {
        break missingId;
      }

      id = R.id.campaign_edittext_grid_text;
      TextView campaignEdittextGridText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ContentEdittextGridElementBinding((LinearLayout) rootView, campaignEdittextGridEt,
          campaignEdittextGridText);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
