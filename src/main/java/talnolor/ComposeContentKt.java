/*
 * Composable that gives one lazy-list item its own pinning holder. It remembers a PinnedItem that
 * is rebuilt whenever the key or placeholder changes, records the current index, and moves the
 * holder to the host read from the composition local. A disposable effect bound to the holder runs
 * a PinnedItemReleaser. The content is then composed with the holder provided under that same
 * local. When nothing changed, the group is skipped, and a ContentLambda with the same arguments
 * is stored as the restart block.
 */
package talnolor;

public final class ComposeContentKt {

    public static final void PinnableItem(Object key, int index, PinnedItemList updatedPlaceholder, ComposableLambda2 content, Composer composer, int largeIntValue) {
        Object remembered;
        Object holder;
        ComposerImpl comp = composer.startRestartGroup(-2079116560);

        // Each parameter has a bit pair in largeIntValue. When a pair is zero, the composer is
        // asked and sets the higher bit if the value changed or the lower bit if it did not; for
        // key this gives 4 or 2.
        int dirty = largeIntValue;
        if ((largeIntValue & 6) == 0) {
            dirty |= comp.changedInstance(key) ? 4 : 2;
        }
        int indexBits = largeIntValue & 48;
        if (indexBits == 0) {
            dirty |= comp.changed(index) ? 32 : 16;
        }

        int placeholderBits = largeIntValue & 384;
        if (placeholderBits == 0) {
            dirty |= comp.changedInstance(updatedPlaceholder) ? 256 : 128;
        }

        int contentBits = largeIntValue & 3072;
        if (contentBits == 0) {
            dirty |= comp.changedInstance(content) ? 2048 : 1024;
        }

        // 1171 keeps bit 0 and the lower, unchanged bit of all four pairs (2, 16, 128, 1024),
        // which sum to 1170. With everything unchanged the result is 0 and the group may be
        // skipped. If key changed, bit 2 replaces bit 1, the masked value is 1168, the result is
        // 2, and the body runs.
        int skipBits = (dirty & 1171) ^ 1170;

        if (comp.shouldExecute(1 & dirty, skipBits != 0)) {
            boolean changed = comp.changedValue(key) | comp.changedValue(updatedPlaceholder);

            remembered = comp.rememberedValue();
            Object obj = Composer.ComposerKeys.EMPTY;

            if (changed || remembered == obj) {
                PinnedItem holder2 = new PinnedItem(key, updatedPlaceholder);
                comp.updateRememberedValue(holder2);

                holder = holder2;
            } else {
                holder = remembered;
            }

            PinnedItem holder2 = (PinnedItem) holder;

            holder2.index = index;

            ObservableState hostState = holder2.hostState;

            StateHolder8 pl18 = PlaceholderHolder7.placeholder;
            PinnableHost host = (PinnableHost) comp.consume(pl18);

            SnapshotScope.Companion snapshotCompanion = null;
            SnapshotScope previousSnapshot = snapshotCompanion.current();
            UnaryFunction<Object, Unit> invoke = null;

            if (previousSnapshot != null) {
                invoke = previousSnapshot.readObserver();
            }

            SnapshotScope.Companion restoreCompanion = null;
            SnapshotScope nonObservable = restoreCompanion.enter(previousSnapshot);
            // restore in the finally block runs even when release or pin throws, so the previous
            // snapshot and read observer are always put back.
            try {
                if (host != (PinnableHost) hostState.getValue()) {
                    hostState.setValue(host);
                    // Only a pinned holder (pinCount above zero) moves its pin. The old handle is
                    // released first, then a new one is taken from the new host, or set to null
                    // when there is no host.
                    if (holder2.pinCount > 0) {
                        PinnableHost.Handle handle = holder2.handle;
                        if (handle != null) {
                            handle.release();
                        }
                        holder2.handle = host != null ? host.pin() : null;
                    }
                }

                Unit unit = Unit.INSTANCE;
            } finally {
                restoreCompanion.restore(previousSnapshot, nonObservable, invoke);
            }
            // The releaser is rebuilt only when the holder instance changes or nothing is
            // remembered yet, so it is reused across recompositions of the same holder.
            boolean holderChanged = comp.changedValue(holder2);
            Object releaseEffect = comp.rememberedValue();
            if (holderChanged || releaseEffect == obj) {
                PinnedItemReleaser releaser = new PinnedItemReleaser(holder2);
                comp.updateRememberedValue(releaser);
                releaseEffect = releaser;
            }
            ComposeEffect.disposable(holder2, (UnaryFunction) releaseEffect, comp);

            // (dirty >> 6 & 112) shifts the content bits 1024 and 2048 down to 16 and 32 for the
            // provide call, and 8 is combined in.
            Lazies.provide(pl18.provides(holder2), content, comp, (dirty >> 6 & 112) | 8);
        } else {
            comp.skipToGroupEnd();
        }

        RecomposeScope scope = comp.endRestartGroup();
        if (scope != null) {
            // The restart block gets the original largeIntValue, not dirty.
            scope.updateBlock = new ContentLambda(key, index, updatedPlaceholder, content, largeIntValue);
        }

    }
}
