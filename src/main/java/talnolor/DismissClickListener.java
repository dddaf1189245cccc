/*
 * Click listener that dismisses the stored SessionFactory.Session on each click, whichever view
 * was clicked.
 */
package talnolor;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SessionFactory.Session listener;

    public DismissClickListener(SessionFactory.Session session) {
        this.listener = session;
    }

    @Override
    public final void onClick(View view) {
        this.listener.dismiss();
    }
}
