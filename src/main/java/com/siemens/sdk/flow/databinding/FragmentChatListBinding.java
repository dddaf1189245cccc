/*
 * Gives typed access to the fragment_chat_list layout: a RelativeLayout root holding a
 * RecyclerView, a FloatingActionButton and a SwipeRefreshLayout, each found by id in bind, which
 * both inflate overloads call after building the tree.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView trmChatRecyclerView;

  @NonNull
  public final FloatingActionButton trmNewChatButton;

  @NonNull
  public final SwipeRefreshLayout trmSwipeRefresh;

  private FragmentChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView trmChatRecyclerView, @NonNull FloatingActionButton trmNewChatButton,
      @NonNull SwipeRefreshLayout trmSwipeRefresh) {
    this.rootView = rootView;
    this.trmChatRecyclerView = trmChatRecyclerView;
    this.trmNewChatButton = trmNewChatButton;
    this.trmSwipeRefresh = trmSwipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout's own RelativeLayout. With attachToParent true,
    // parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null. A view found under one of these ids but of another class
   * throws ClassCastException at its cast instead.
   */
  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it names the view whose search
      // returned null.
      id = R.id.trm_chatRecyclerView;
      RecyclerView trmChatRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trmChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.trm_newChatButton;
      FloatingActionButton trmNewChatButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (trmNewChatButton == null) {
        break missingId;
      }

      id = R.id.trm_swipeRefresh;
      SwipeRefreshLayout trmSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (trmSwipeRefresh == null) {
        break missingId;
      }

      // This is reached only when all three views were found, so every field of the new binding is
      // non-null.
      return new FragmentChatListBinding((RelativeLayout) rootView, trmChatRecyclerView,
          trmNewChatButton, trmSwipeRefresh);
    }
    // getResourceName gives the full name of the id, made of the package, the resource type and
    // the entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
