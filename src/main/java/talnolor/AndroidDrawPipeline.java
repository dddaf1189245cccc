/*
 * Turns one pointer event into hit paths, dispatches it and returns a two-bit result. The tracker
 * turns the event into per-pointer changes. For each change it selects, the owner's hitTest fills
 * the shared HitResult. The HitPathTracker stores that path under the pointer id and then
 * dispatches all changes together. The isProcessing flag is held for the whole call and is cleared
 * both on return and when an exception escapes, so a later call can run again.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AndroidDrawPipeline {
    public final HitResult hitResult;
    public boolean isProcessing;
    public final AndroidOwner owner;
    public final PointerTracker pointerInputState;
    public final HitPathTracker touchEventHandler;

    public AndroidDrawPipeline(AndroidOwner view) {
        this.owner = view;
        this.touchEventHandler = new HitPathTracker(view.root.coordinates);
        this.pointerInputState = new PointerTracker();
        this.hitResult = new HitResult();
    }

    public final int dispatchMotionEvent(PointerEvent event, AndroidComposeView view, boolean dispatchProcessedLastEvent) {
        HitResult hitResult2 = this.hitResult;
        // A nested call made while a dispatch is running returns 0 at once, with neither the hover
        // bit nor the dispatch bit set.
        if (this.isProcessing) {
            return 0;
        }
        try {
            this.isProcessing = true;
            HitTestResultHolder holder = this.pointerInputState.produce(event, view);
            PointerIdArray<HitTestEntry> hitEntries = holder.changes;
            // If any change is already consumed or ignored, only finishing changes are hit-tested
            // below; otherwise every change is.
            boolean canDispatchToAllChanges = true;
            int consumed = hitEntries.size();
            int i = 0;
            while (true) {
                if (i >= consumed) {
                    break;
                }
                HitTestEntry hitTestEntry = hitEntries.valueAt(i);
                if (hitTestEntry.consumed || hitTestEntry.ignored) {
                    canDispatchToAllChanges = false;
                    break;
                } else {
                    i++;
                }
            }
            int size = hitEntries.size();
            for (int i2 = 0; i2 < size; i2++) {
                HitTestEntry hitTestEntry2 = hitEntries.valueAt(i2);
                if (canDispatchToAllChanges || GestureStates.isFinishing(hitTestEntry2)) {
                    this.owner.hitTest(hitTestEntry2.position, hitResult2, hitTestEntry2.type, true);
                    // A path is added only when something was hit. The shared result is then
                    // cleared so the next pointer's hitTest starts empty.
                    if (!hitResult2.nodes.isEmpty()) {
                        this.touchEventHandler.addHitPath(hitTestEntry2.id, hitResult2, GestureStates.isFinishing(hitTestEntry2));
                        hitResult2.clear();
                    }
                }
            }
            boolean consumedDownChange = this.touchEventHandler.dispatchChanges(holder, dispatchProcessedLastEvent);
            boolean isHover = false;
            if (!holder.suppressHover) {
                int size2 = hitEntries.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    HitTestEntry pointerInputChange = hitEntries.valueAt(i3);
                    // Hover is set by the first pressed change whose computed offset is not zero.
                    if (!ZeroChecker.isEqual(GestureStates.computeOffset(pointerInputChange, true), 0L) && pointerInputChange.isPressed()) {
                        isHover = true;
                        break;
                    }
                }
            }
            // Bit 1 carries the hover flag, bit 0 the dispatch result
            int result = ((isHover ? 1 : 0) << 1) | (consumedDownChange ? 1 : 0);
            // For example, hover together with a true dispatch result gives (1 << 1) | 1 = 3; no
            // hover and false gives 0.
            this.isProcessing = false;
            return result;
        } catch (Throwable th) {
            this.isProcessing = false;
            throw th;
        }
    }
}
