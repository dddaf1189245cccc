/*
 * No-argument callback whose action depends on kind: kind 0 sets the captured MutableState to
 * false and returns Unit, and any other kind returns a LocationPermissionChecker built from the
 * captured view model's application.
 */
package talnolor;

import androidx.compose.runtime.MutableState;
import de.talnolor.app.permission.LocationPermissionChecker;

public final class PermissionLambda implements NoArgFunction {
    public final int kind;
    public final Object captured;

    public PermissionLambda(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.captured).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                return new LocationPermissionChecker(((AppViewModel) this.captured).getApplication());
        }
    }
}
