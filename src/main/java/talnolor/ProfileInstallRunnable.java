/*
 * Runnable that, when run, passes the stored context, a fresh bud, c.a and false to
 * androidx.profileinstaller.c.b.
 */
package talnolor;

import android.content.Context;

public final class ProfileInstallRunnable implements Runnable {
    public final Context context;

    public ProfileInstallRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        androidx.profileinstaller.c.b(this.context, new bud(), androidx.profileinstaller.c.a, false);
    }
}
