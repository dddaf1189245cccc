package talnolor;

import de.talnolor.reviews.view.SmartReviewView;

public final class ReviewActivityListener implements SmartReviewView.ReviewListener {

	public final androidx.appcompat.app.d activity;
	public ReviewActivityListener(androidx.appcompat.app.d activity) {
		super();
		this.activity = activity;
	}

}
