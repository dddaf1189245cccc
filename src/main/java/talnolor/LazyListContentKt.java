/*
 * Composable that lays out a vertically oriented lazy list. It first builds dirty masks saying
 * which arguments changed, then either skips to the group end or, in the body, remembers an item
 * provider, a semantics state, a coroutine scope and a measure policy, each rebuilt only when its
 * own inputs changed. Each rememberedValue call reads the next slot, so these steps must keep
 * their order between compositions. The body ends by handing the provider, modifier chain,
 * prefetch state and policy to LazyLayoutContent.render, and a restart lambda re-invokes the
 * function with the same arguments and masks.
 */
package talnolor;

public final class LazyListContentKt {
    public static final void LazyListContent(androidx.compose.ui.d modifier, ListState state, IntervalContentProvider intervalContentProvider,
            ComposeState itemScope, FlingScrollBehavior userScrollEnabled, boolean scrollEnabled, NestedScrollHandler flingBehavior,
            Arrangements.Vertical verticalArrangement, Arrangements.Horizontal horizontalArrangement, Function1 contentPadding,
            Composer $composer, int $changed, int $changed1) {
        ComposerImpl composer = $composer.startRestartGroup(708740370);
        // each parameter gets a bit group recording whether it changed since the last composition
        int dirty;
        // Parameter i uses bits 3i+1 to 3i+3: 4 there means changed, 2 means unchanged, and an
        // empty group makes the code ask the composer; bit 0 is passed on separately.
        if (($changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // When the caller set the 8 bit of this group (0x200), the provider is compared with
            // changedInstance instead of changed.
            dirty |= (($changed & 0x200) == 0 ? composer.changed(intervalContentProvider) : composer.changedInstance(intervalContentProvider)) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(itemScope) ? 2048 : 1024;
        }
        // Groups 4 and 5 compare the constants false and true rather than a parameter.
        if (($changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(false) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            dirty |= composer.changedBoolean(true) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            dirty |= composer.changed(userScrollEnabled) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            dirty |= composer.changedBoolean(scrollEnabled) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            dirty |= composer.changed(flingBehavior) ? 67108864 : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            dirty |= composer.changed(verticalArrangement) ? 536870912 : 268435456;
        }
        // dirty1 holds horizontalArrangement in group 0 and contentPadding in group 1, taken from
        // $changed1.
        int dirty1;
        if (($changed1 & 6) == 0) {
            dirty1 = $changed1 | (composer.changed(horizontalArrangement) ? 4 : 2);
        } else {
            dirty1 = $changed1;
        }
        if (($changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(contentPadding) ? 32 : 16;
        }
        // Example: with bit 0 clear and all ten groups reading 2, dirty & 0x12492493 equals
        // 0x12492492 and dirty1 & 0x13 equals 18, so the second argument is false.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            composer.startDefaults();
            Composer.Sentinel.Marker empty = Composer.Sentinel.EMPTY;
            if (($changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Shifting by 3 moves state's group from bits 4-6 to bits 1-3, so stateBits holds only
            // that group; providerBits adds contentPadding's group from dirty1 in the group-1
            // position.
            int shifted = dirty >> 3;
            int stateBits = shifted & 0xe;
            int providerBits = stateBits | dirty1 & 0x70;
            State latestContent = SnapshotStates.rememberUpdated(contentPadding, composer);
            // Example: stateBits 4 counts as changed without a query, 2 counts as unchanged
            // without a query, and 0 or a set 8 bit asks composer.changed(state). Only state is a
            // key here; contentPadding reaches the provider through latestContent.
            int providerChanged = (providerBits & 0xe ^ 6) > 4 && composer.changed(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object rememberedProvider = composer.rememberedValue();
            if (providerChanged != 0 || rememberedProvider == empty) {
                SnapshotStates.defaultPolicy();
                EqualityPolicy policy = EqualityPolicy.INSTANCE;
                DerivedState intervalContent = SnapshotStates.derivedState(new IntervalContentFactory(latestContent), policy);
                SnapshotStates.defaultPolicy();
                DerivedState itemProviderState = SnapshotStates.derivedState(new ItemProviderFactory(intervalContent, state), policy);
                rememberedProvider = new ItemProviderReference(itemProviderState, ValueHolder.class, "value", "getValue()Ljava/lang/Object;", 0);
                composer.updateRememberedValue(rememberedProvider);
            }
            ItemProviderLambda itemFactory = (ItemProviderLambda) rememberedProvider;
            // dirty >> 9 & 0x70 moves group 4, the constant false at bits 13-15, into bits 4-6, so
            // semantics is rebuilt when state or that group changed.
            int semanticsBits = stateBits | dirty >> 9 & 0x70;
            int semanticsChanged = ((semanticsBits & 0xe ^ 6) > 4 && composer.changed(state) || (semanticsBits & 6) == 4 ? 1 : 0)
                    | ((semanticsBits & 0x70 ^ 0x30) > 32 && composer.changedBoolean(false) || (semanticsBits & 0x30) == 32 ? 1 : 0);
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsChanged != 0 || rememberedSemantics == empty) {
                rememberedSemantics = new SemanticState(state);
                composer.updateRememberedValue(rememberedSemantics);
            }
            SemanticState semantics = (SemanticState) rememberedSemantics;
            Object rememberedScope = composer.rememberedValue();
            // The coroutine scope has no keys: it is created when the slot is empty and kept for
            // later compositions.
            if (rememberedScope == empty) {
                rememberedScope = Effects.createScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope2 coroutineScope = (CoroutineScope2) rememberedScope;
            LayerContext layerContext = (LayerContext) composer.consume(CompositionLocals.LAYER_CONTEXT);
            Object itemAnimator = !((Boolean) composer.consume(CompositionLocals.INSPECTION_MODE)).booleanValue() ? DefaultItemAnimator.INSTANCE : null;
            // policyBits keeps groups 1-5 of dirty at bits 4-18, puts horizontalArrangement's
            // group from dirty1 bits 1-3 at bits 19-21, and verticalArrangement's group from dirty
            // bits 28-30 at bits 22-24.
            int policyBits = dirty & 0x7fff0 | dirty1 << 18 & 0x380000 | dirty >> 6 & 0x1c00000;
            boolean stateDirty = (policyBits & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyBits & 0x30) == 32;
            boolean inputsDirty = ((policyBits & 0x380 ^ 0x180) > 256 && composer.changed(intervalContentProvider) || (policyBits & 0x180) == 256) | stateDirty
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer.changed(itemScope) || (policyBits & 0xc00) == 2048)
                    | ((0xe000 & policyBits ^ 0x6000) > 16384 && composer.changedBoolean(false) || (policyBits & 0x6000) == 16384)
                    | ((0x70000 & policyBits ^ 0x30000) > 131072 && composer.changedBoolean(true) || (policyBits & 0x30000) == 131072)
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer.changed(horizontalArrangement) || (policyBits & 0x180000) == 1048576);
            // layerContext has no bits from the caller, so it is always compared through the
            // composer.
            boolean policyDirty = ((policyBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(verticalArrangement) || (policyBits & 0xc00000) == 8388608) | inputsDirty
                    | composer.changed(layerContext);
            Object rememberedPolicy = composer.rememberedValue();
            Object measurePolicy;
            // The measure policy is rebuilt when state, the provider, itemScope, either
            // arrangement, the layer context or a constant group changed; flingBehavior,
            // userScrollEnabled and contentPadding are not among its keys.
            if (!policyDirty && rememberedPolicy != empty) {
                measurePolicy = rememberedPolicy;
            } else {
                measurePolicy = new MeasurePolicyLambda(state, itemScope, itemFactory, intervalContentProvider, verticalArrangement, horizontalArrangement, coroutineScope, layerContext, itemAnimator);
                composer.updateRememberedValue(measurePolicy);
            }
            TwoArgFunction policy = (TwoArgFunction) measurePolicy;
            ScrollOrientation orientation = ScrollOrientation.Vertical;
            androidx.compose.ui.d beyondBounds;
            if (scrollEnabled) {
                // Each branch opens a replaceable group with its own key, so toggling
                // scrollEnabled never lets one branch read slots remembered by the other.
                composer.startReplaceableGroup(-1614890700);
                int beyondBoundsChanged = (stateBits ^ 6) > 4 && composer.changed(state) || (shifted & 6) == 4 ? 1 : 0;
                Object rememberedBeyondBounds = composer.rememberedValue();
                if (beyondBoundsChanged != 0 || rememberedBeyondBounds == empty) {
                    rememberedBeyondBounds = new BeyondBoundsState(state);
                    composer.updateRememberedValue(rememberedBeyondBounds);
                }
                beyondBounds = androidx.compose.foundation.lazy.layout.a.a((BeyondBoundsState) rememberedBeyondBounds, state.beyondBoundsInfo, orientation);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1614595456);
                composer.endReplaceableGroup(false);
                beyondBounds = androidx.compose.ui.d.a.b;
            }
            LazyLayoutContent.render(itemFactory, androidx.compose.foundation.a.d(androidx.compose.foundation.lazy.layout.c.a(modifier.o(state.remeasurementModifier).o(state.awaitLayoutModifier), itemFactory,
                    semantics, orientation, scrollEnabled).o(beyondBounds).o(state.itemAnimator.modifier), state, orientation, scrollEnabled, userScrollEnabled, state.interactionSource, false, flingBehavior, null), state.prefetchState, policy, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a scope, the restart lambda keeps the original $changed and
        // $changed1 rather than the computed dirty values.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LazyListContentRestart(modifier, state, intervalContentProvider, itemScope, userScrollEnabled, scrollEnabled, flingBehavior, verticalArrangement, horizontalArrangement, contentPadding, $changed, $changed1);
        }
    }
}
