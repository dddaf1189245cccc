/*
 * Dismisses the dialog given at construction once the review view reports an answer; the view
 * argument is not used.
 */
package talnolor;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.reviews.view.SmartReviewView;

public final class ReviewActivityListener implements SmartReviewView.ReviewListener {

	public final AlertDialog activity;
	public ReviewActivityListener(AlertDialog activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnswered(SmartReviewView view) {
		activity.dismiss();
	}
}
