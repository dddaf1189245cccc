/*
 * No-argument function whose classId picks one of two behaviors. Id 0 reads the device boot_count
 * global setting through the captured Context. Any other id invokes the captured function and
 * returns Unit.
 */
package talnolor;

import android.content.Context;
import android.provider.Settings;

public final class ContextBootCountSupplier implements NoArgFunction {
    public final int $r8$classId;
    public final Object f$0;

    public ContextBootCountSupplier(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                Context context = (Context) obj;
                Integer num = null;
                try {
                    // A missing setting is caught and leaves the result null instead of throwing.
                    num = Integer.valueOf(Settings.Global.getInt(context.getContentResolver(), "boot_count"));
                } catch (Settings.SettingNotFoundException unused) {
                }
                return num;
            default:
                ((NoArgFunction) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
