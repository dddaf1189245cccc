/*
 * Binds the six views of the loyalty feedback layout under a ScrollView root: a card, a send
 * button, a circular progress indicator, a sponsor image, a container for the questions and a
 * success panel. inflate builds the tree, attaches it if asked, then calls bind. bind checks every
 * id before constructing, so a caller gets either all six views or a NullPointerException naming
 * the first one missing.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_feedback: the views that LoyaltyFeedbackFragment reads. */
public final class FragmentLoyaltyFeedbackBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final CardView loyaltyFeedbackCard;
  @NonNull public final Button loyaltyFeedbackSendButton;
  @NonNull public final CircularProgressIndicator loyaltyFeedbackCp;
  @NonNull public final ImageView loyaltySponsorImage;
  @NonNull public final LinearLayout loyaltyFeedbackQuestionsLl;
  @NonNull public final ConstraintLayout loyaltyFeedbackSuccessCl;

  /**
   * v[i] holds the view for the i-th id in bind, so v[1] is the send button and v[5] the success
   * panel.
   */
  private FragmentLoyaltyFeedbackBinding(@NonNull ScrollView rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.loyaltyFeedbackCard = (CardView) v[0];
    this.loyaltyFeedbackSendButton = (Button) v[1];
    this.loyaltyFeedbackCp = (CircularProgressIndicator) v[2];
    this.loyaltySponsorImage = (ImageView) v[3];
    this.loyaltyFeedbackQuestionsLl = (LinearLayout) v[4];
    this.loyaltyFeedbackSuccessCl = (ConstraintLayout) v[5];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. If it is
    // false, attaching is left to the caller.
    View root = inflater.inflate(R.layout.fragment_loyalty_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyFeedbackBinding bind(@NonNull View rootView) {
    // This order is the contract with the constructor: moving one id shifts every later field.
    int[] ids = {R.id.loyalty_feedback_card, R.id.loyalty_feedback_send_button, R.id.loyalty_feedback_cp, R.id.loyalty_sponsor_image, R.id.loyalty_feedback_questions_ll, R.id.loyalty_feedback_success_cl};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // A root of any type other than ScrollView fails this cast.
    return new FragmentLoyaltyFeedbackBinding((ScrollView) rootView, views);
  }
}
