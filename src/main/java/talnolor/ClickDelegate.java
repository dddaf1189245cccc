/*
 * Forwards each click on the listened view to the fragment's view model through onButtonClicked,
 * and the clicked View itself is never read.
 */
package talnolor;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final NextbikeBookingDetailsFragment fragment;

    public ClickDelegate(NextbikeBookingDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().onButtonClicked();
    }
}
