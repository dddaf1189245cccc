package talnolor;

import android.content.Context;
import android.os.Handler;

import de.rendavia.mticket.view.ticket.SecurityDotsView;

import java.util.TimerTask;

/**
 * The security dots' timer task: each run draws the next frame on the main thread, since the
 * timer runs on a thread of its own.
 */
public final class SecurityDotsTask extends TimerTask {
    public final SecurityDotsView view;
    public final Context context;
    public final SecurityDotsConfig config;
    public final int dimension;

    public SecurityDotsTask(SecurityDotsView view, Context context, SecurityDotsConfig config, int dimension) {
        this.view = view;
        this.context = context;
        this.config = config;
        this.dimension = dimension;
    }

    @Override
    public final void run() {
        new Handler(this.context.getMainLooper()).post(new SecurityDotsRenderer(this, this.config, this.dimension));
    }
}
