/*
 * Gives typed access to the views of the fragment_him_layout layout: a LinearLayout root holding
 * an ImageView, three TextViews and a nested LinearLayout, which bind finds by id after either
 * inflate overload builds the tree.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHimLayoutBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. The five public fields are its descendants, found by
   * bind through a child search.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView himCancelBtn;

  @NonNull
  public final TextView himMessageTv;

  @NonNull
  public final LinearLayout himMoreBtn;

  @NonNull
  public final TextView himTitleTv;

  @NonNull
  public final TextView himTypeTv;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each argument has
   * already been checked for null there.
   */
  private FragmentHimLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView himCancelBtn,
      @NonNull TextView himMessageTv, @NonNull LinearLayout himMoreBtn,
      @NonNull TextView himTitleTv, @NonNull TextView himTypeTv) {
    this.rootView = rootView;
    this.himCancelBtn = himCancelBtn;
    this.himMessageTv = himMessageTv;
    this.himMoreBtn = himMoreBtn;
    this.himTitleTv = himTitleTv;
    this.himTypeTv = himTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root rather than the
    // parent. Attaching happens through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_him_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHimLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.him_cancel_btn;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id. id is already set, so a break leaves it naming this view.
      ImageView himCancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (himCancelBtn == null) {
        break missingId;
      }

      id = R.id.him_message_tv;
      TextView himMessageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (himMessageTv == null) {
        break missingId;
      }

      id = R.id.him_more_btn;
      // himMoreBtn is found as a LinearLayout, so its id must be on a LinearLayout or a subclass;
      // any other type throws ClassCastException at this cast.
      LinearLayout himMoreBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (himMoreBtn == null) {
        break missingId;
      }

      id = R.id.him_title_tv;
      TextView himTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (himTitleTv == null) {
        break missingId;
      }

      id = R.id.him_type_tv;
      TextView himTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (himTypeTv == null) {
        break missingId;
      }

      // This is reached only when all five searches succeeded. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentHimLayoutBinding((LinearLayout) rootView, himCancelBtn, himMessageTv,
          himMoreBtn, himTitleTv, himTypeTv);
    }
    // The numeric id becomes its package:type/entry name, so the message names the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
