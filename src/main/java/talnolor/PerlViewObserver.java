/*
 * Observer wrapper that forwards each value to the wrapped observer and then asks the PerlView to
 * redraw.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.ui.view.perl.PerlView;

public final class PerlViewObserver implements Observer {
    public final Object delegate;
    public final PerlView view;

    public PerlViewObserver(Observer observer, PerlView perlView) {
        this.delegate = observer;
        this.view = perlView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = PerlView.stable;
        ((Observer) this.delegate).onChanged(obj);
        // postInvalidate may be called off the UI thread, and the redraw is requested only after
        // the delegate has seen the value.
        this.view.postInvalidate();
    }
}
