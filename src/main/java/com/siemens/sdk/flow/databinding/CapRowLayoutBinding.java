/*
 * Inflates the cap_row_layout layout and binds its FrameLayout root to nine required children:
 * five text views, two image views, a plain View and a LinearLayout. The inflate overloads inflate
 * the view and delegate to bind, which can also bind a view already inflated from this layout.
 * bind resolves the children in a fixed order and builds the binding only if all of them exist;
 * otherwise it throws NullPointerException for the first missing id. Each reference is final and
 * non-null for the life of the binding.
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

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CapRowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView capActiveTv;

  @NonNull
  public final TextView capActiveTvTop;

  @NonNull
  public final TextView capActiveTvTopDistance;

  @NonNull
  public final ImageView capImageList;

  /**
   * Held as plain View, so cap_line may be any view class; bind does no cast for it.
   */
  @NonNull
  public final View capLine;

  @NonNull
  public final LinearLayout capRowLl;

  @NonNull
  public final TextView capTextList;

  @NonNull
  public final TextView capTitleList;

  /**
   * Shares the con_type_iv id with the compact campaign row binding.
   */
  @NonNull
  public final ImageView conTypeIv;

  private CapRowLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView capActiveTv,
      @NonNull TextView capActiveTvTop, @NonNull TextView capActiveTvTopDistance,
      @NonNull ImageView capImageList, @NonNull View capLine, @NonNull LinearLayout capRowLl,
      @NonNull TextView capTextList, @NonNull TextView capTitleList,
      @NonNull ImageView conTypeIv) {
    this.rootView = rootView;
    this.capActiveTv = capActiveTv;
    this.capActiveTvTop = capActiveTvTop;
    this.capActiveTvTopDistance = capActiveTvTopDistance;
    this.capImageList = capImageList;
    this.capLine = capLine;
    this.capRowLl = capRowLl;
    this.capTextList = capTextList;
    this.capTitleList = capTitleList;
    this.conTypeIv = conTypeIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is done
    // separately, and the returned root is the row view.
    View root = inflater.inflate(R.layout.cap_row_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapRowLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The three active text views are checked first, in the order cap_active_tv,
      // cap_active_tv_top and cap_active_tv_top_distance. If only cap_active_tv_top is missing,
      // the message names that id, and cap_active_tv_top_distance and every later lookup are
      // skipped.
      id = R.id.cap_active_tv;
      TextView capActiveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTv == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top;
      TextView capActiveTvTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTop == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top_distance;
      TextView capActiveTvTopDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTopDistance == null) {
        break missingId;
      }

      id = R.id.cap_image_list;
      ImageView capImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capImageList == null) {
        break missingId;
      }

      id = R.id.cap_line;
      // No cast is done here, in line with the plain View field.
      View capLine = ViewBindings.findChildViewById(rootView, id);
      if (capLine == null) {
        break missingId;
      }

      id = R.id.cap_row_ll;
      LinearLayout capRowLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (capRowLl == null) {
        break missingId;
      }

      id = R.id.cap_text_list;
      TextView capTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capTextList == null) {
        break missingId;
      }

      id = R.id.cap_title_list;
      TextView capTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capTitleList == null) {
        break missingId;
      }

      id = R.id.con_type_iv;
      ImageView conTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conTypeIv == null) {
        break missingId;
      }

      // Runs only when all nine lookups have succeeded. The root cast throws ClassCastException
      // unless the layout root is a FrameLayout.
      return new CapRowLayoutBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    // The package:type/entry name of the last id tried is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
