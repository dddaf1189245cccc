/*
 * Collector slot for a shared flow. allocate claims the slot at the flow's replay index and lowers
 * the flow's minimum collector index if needed. free resets the slot and hands its old index back
 * to the flow.
 */
package talnolor;

public final class DeferredRequestHandler extends FlowSlot<SharedFlowState<?>> {
    public long pendingIndex = -1L;
    public SuspendedCollector pendingCallback;

    @Override
    public boolean allocate(SlotAllocator request) {
        SharedFlowState<?> egf1 = (SharedFlowState<?>) request;
        // A non-negative index means the slot is taken, so a second allocation is refused.
        if (pendingIndex >= 0) {
            return false;
        }
        long number = egf1.replayIndex;
        if (number < egf1.minCollectorIndex) {
            egf1.minCollectorIndex = number;
        }

        pendingIndex = number;
        return true;
    }

    @Override
    public Continuation2[] free(SlotAllocator request) {
        SharedFlowState<?> egf1 = (SharedFlowState<?>) request;
        long index = pendingIndex;

        pendingIndex = -1;
        pendingCallback = null;

        return egf1.releaseSlot(index);
    }
}
