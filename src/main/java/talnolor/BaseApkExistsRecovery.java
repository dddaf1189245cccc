/*
 * Link-error recovery step that checks whether the application's base APK file (sourceDir) still
 * exists on disk. If it exists, it logs a warning and returns false. If it is gone, it reports the
 * message and throws, with the original UnsatisfiedLinkError as the cause.
 */
package talnolor;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class BaseApkExistsRecovery implements LinkErrorRecovery {

    public final Context context;
    public final RecoveryReporter errorReporter;

    public BaseApkExistsRecovery(Context context, RecoveryReporter errorReporter) {
        this.context = context;
        this.errorReporter = errorReporter;
    }

    @Override
    public final boolean recover(UnsatisfiedLinkError unsatisfiedLinkError, ThreadPolicyOption[] threadPolicyOptionArr) {
        String str = this.context.getApplicationInfo().sourceDir;
        if (new File(str).exists()) {
            Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: " + str);
            return false;
        }
        StringBuilder message = StringBuilderUtil.concat("Base apk does not exist: ", str, ". ");
        this.errorReporter.report(message);
        throw new SoLoaderRecoveryException(message.toString(), unsatisfiedLinkError);
    }
}
