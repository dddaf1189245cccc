/*
 * Builds a chain of recovery handlers for one context and index. The constructor records the app's
 * sourceDir in a SourceInfo. createDependencies hands that same SourceInfo to the first two
 * handlers, snapshots its version for the first, and wraps eight handlers, in a fixed order, in a
 * ChainedErrorHandler.
 */
package talnolor;

import android.content.Context;

public final class DependencyProvider {

    public final Context context;
    public final int index;
    public final SourceInfo sourceInfo;

    public DependencyProvider(int index, Context context) {
        this.context = context;
        this.index = index;
        this.sourceInfo = new SourceInfo();
        var sourceDir = this.context.getApplicationInfo().sourceDir;
        this.sourceInfo.setSourceDir(sourceDir);
    }

    public final ChainedErrorHandler createDependencies() {

        Context context = this.context;
        SourceInfo sourceInfo = this.sourceInfo;

        DataAppMoveRecovery dataAppMoveRecovery = new DataAppMoveRecovery();
        dataAppMoveRecovery.context = context;
        dataAppMoveRecovery.lock = sourceInfo;

        int version0;
        // The version is read while holding the SourceInfo monitor, the same object the recovery
        // keeps as its lock.
        synchronized (sourceInfo) {
            version0 = sourceInfo.version;
        }
        dataAppMoveRecovery.expectedVersion = version0;

        BaseApkExistsRecovery baseApkExistsRecovery = new BaseApkExistsRecovery(context, sourceInfo);

        RecoveryStep recoveryStep1 = new RecoveryStep();

        ContextRecovery contextRecovery = new ContextRecovery(context);

        ServiceRecovery serviceRecovery = new ServiceRecovery();
        serviceRecovery.index = this.index;

        // This array's order is the order passed to ChainedErrorHandler; two separate RecoveryStep
        // instances sit third and last.
        RecoveryHandler[] handlers = new RecoveryHandler[]{
                dataAppMoveRecovery,
                baseApkExistsRecovery,
                recoveryStep1,
                contextRecovery,
                serviceRecovery,
                new ForceRecovery(),
                new FallbackRecovery(),
                new RecoveryStep()
        };

        return new ChainedErrorHandler(handlers);
    }
}
