/*
 * Holds the suspended state of ShortcutUsageReportTask.findOrCreateCandidate: the resumed result,
 * a label, and type and name fields. On resume it calls findOrCreateCandidate with two null
 * arguments and itself as the continuation.
 */
package talnolor;

import de.talnolor.shortcuts.ShortcutType;

@CoroutineDebugInfo(c = "de.talnolor.shortcuts.ShortcutUsageReportTask", f = "ShortcutUsageReportTask.kt", l = 31, m = "getOrCreate")
public final class ShortcutUsageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ShortcutType type;
    public String name;
    public final ShortcutUsageReportTask repository;

    public ShortcutUsageContinuation(ShortcutUsageReportTask shortcutUsageReportTask, ContinuationImpl continuation) {
        super(continuation);
        this.repository = shortcutUsageReportTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is added to label and its lower bits are kept; for example, 2 becomes
        // 0x80000002.
        label |= 0x80000000;
        int stable = ShortcutUsageReportTask.$stable;
        return this.repository.findOrCreateCandidate(null, null, this);
    }
}
