/*
 * Gives typed access to the views of the fragment_cms_layout layout: a LinearLayout root with an
 * ImageView, three TextViews and a nested LinearLayout, each found by bind after either inflate
 * overload builds the tree.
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

public final class FragmentCmsLayoutBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. The five public fields are all its descendants, since
   * bind finds them through a child search.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cmsCancelBtn;

  @NonNull
  public final TextView cmsMessageTv;

  @NonNull
  public final LinearLayout cmsMoreBtn;

  @NonNull
  public final TextView cmsTitleTv;

  @NonNull
  public final TextView cmsTypeTv;

  /**
   * The constructor is private, so bind is the only way to get an instance, and no binding is
   * built from views that were not checked.
   */
  private FragmentCmsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cmsCancelBtn,
      @NonNull TextView cmsMessageTv, @NonNull LinearLayout cmsMoreBtn, @NonNull TextView cmsTitleTv,
      @NonNull TextView cmsTypeTv) {
    this.rootView = rootView;
    this.cmsCancelBtn = cmsCancelBtn;
    this.cmsMessageTv = cmsMessageTv;
    this.cmsMoreBtn = cmsMoreBtn;
    this.cmsTitleTv = cmsTitleTv;
    this.cmsTypeTv = cmsTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is this layout's own LinearLayout, the view bind casts. With
    // attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cms_cancel_btn;
      // Each id is assigned before its search, so a break leaves id naming the missing view.
      ImageView cmsCancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cmsCancelBtn == null) {
        break missingId;
      }

      id = R.id.cms_message_tv;
      TextView cmsMessageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cmsMessageTv == null) {
        break missingId;
      }

      id = R.id.cms_more_btn;
      // cmsMoreBtn is found as a LinearLayout, so its id must be on a LinearLayout or a subclass;
      // any other view type throws ClassCastException here.
      LinearLayout cmsMoreBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cmsMoreBtn == null) {
        break missingId;
      }

      id = R.id.cms_title_tv;
      TextView cmsTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cmsTitleTv == null) {
        break missingId;
      }

      id = R.id.cms_type_tv;
      TextView cmsTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cmsTypeTv == null) {
        break missingId;
      }

      // This is reached only after all five searches returned views. A root that is not a
      // LinearLayout fails at this cast.
      return new FragmentCmsLayoutBinding((LinearLayout) rootView, cmsCancelBtn, cmsMessageTv,
          cmsMoreBtn, cmsTitleTv, cmsTypeTv);
    }
    // The numeric id becomes its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
