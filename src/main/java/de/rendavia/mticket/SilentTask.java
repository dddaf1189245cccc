package de.rendavia.mticket;

import talnolor.BaseCallback;

/**
 * The boolean is forwarded to the base callback unchanged.
 */
public final class SilentTask extends BaseCallback {
    /**
     * Execution does nothing, so the task completes with no side effect.
     */
    @Override
    public final void execute() {
    }

    public SilentTask(boolean z) {
        super(z);
    }
}
