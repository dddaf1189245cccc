/*
 * Composable that sets content into a SlotHost: it records which of its four arguments changed,
 * runs the body or skips to the group end, and registers a restart lambda with the same arguments.
 */
package talnolor;

public final class SlotContentKt {
    public static final void SlotContent(ItemProvider3 slotId, Object selectApp, int index, Object key,
                     Composer $composer, int $changed) {
        ComposerImpl composerImpl = $composer.startRestartGroup(1439843069);
        int $dirty1;
        if (($changed & 6) == 0) {
            $dirty1 = (composerImpl.changed(slotId) ? 4 : 2) | $changed;
        } else {
            $dirty1 = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty1 |= composerImpl.changed(selectApp) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty1 |= composerImpl.changedInt(index) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty1 |= composerImpl.changed(key) ? 2048 : 1024;
        }
        // The second argument is false only when bit 0 is clear and each of the four 3-bit groups
        // reads 2 (unchanged), since dirty & 1171 then equals 1170; the content lambda captures
        // index, slotId and key.
        if (composerImpl.shouldExecute($dirty1 & 1, ($dirty1 & 1171) != 1170)) {
            ((SlotHost) selectApp).setContent(key, ComposableLambdas.composableLambda(980966366, new ContentLambda29(index, slotId, key), composerImpl), composerImpl, 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new SlotContentLambda(slotId, selectApp, index, key, $changed);
        }
    }
}
