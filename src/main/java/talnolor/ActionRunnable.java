/*
 * Runnable that picks one of two actions from an integer kind and casts its stored target to the
 * type that action needs.
 */
package talnolor;

import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaSessionCallback;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 treats target as an OptionsMenuOwner and asks its activity to rebuild the options
        // menu; any other kind passes target to WindowAreaControllerImpl.a.
        switch (this.kind) {
            case 0:
                ((OptionsMenuOwner) this.target).activity.invalidateOptionsMenu();
                return;
            default:
                WindowAreaControllerImpl.a((WindowAreaSessionCallback) this.target);
                return;
        }
    }
}
