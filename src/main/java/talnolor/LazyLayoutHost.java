/*
 * Composes a horizontal, centre-aligned pager on the lazy-layout machinery. First it folds each
 * parameter's change state into the bit words dirty and dirty1, and runs the body only when
 * shouldExecute allows. The body reuses or rebuilds remembered objects: item count, derived item
 * provider, coroutine scope, page count, measure policy, semantic state, fling wrapper and
 * scroll-into-view spec. These feed a modifier chain built around scrollState, which goes to
 * lazyLayout with the measure policy. A restart block is then stored so the composer can rerun
 * Content.
 */
package talnolor;

public final class LazyLayoutHost {
    public static final void Content(androidx.compose.ui.d child, PagerStateHolder scrollState, DashboardConfig dashboardConfig,
            PageFlingBehavior ctx, boolean w, NestedScrollHandler nestedScrollHandler, float d, BundleStorage m,
            NestedScrollConnection addColumnsState, UnaryFunction addColumnsState2, AlignmentHorizontal.VerticalAlign fl,
            PlacementStrategy.StartAlignment parent, ComposableLambda2 b, Composer composer, int changed, int changed1) {
        // Orientation and horizontal alignment are fixed here rather than passed in, yet both
        // still go through the change checks like real arguments.
        Orientation orientation = Orientation.Horizontal;
        AlignmentHorizontal.HorizontalAlign id = AlignmentDefaults.Constants.centerHorizontally;
        ComposerImpl composerImpl = composer.startRestartGroup(1125194810);
        int dirty;
        // Each parameter owns three bits of changed. When the caller left them zero, the state is
        // unknown, so the composer is asked and the slot gets the higher value on change or the
        // lower on no change: 4 or 2 for child, 32 or 16 for scrollState. Bits the caller already
        // set are kept.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(child) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(scrollState) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(dashboardConfig) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // The constant false and, further down, the constant 0 occupy slots of their own, so
            // every later bit position counts them.
            dirty |= composerImpl.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changed(orientation) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composerImpl.changed(ctx) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.changedBoolean(w) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composerImpl.changed(nestedScrollHandler) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composerImpl.changedInt(0) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composerImpl.changedFloat(d) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(m) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composerImpl.changedInstance(addColumnsState) ? 32 : 16;
        }
        if ((changed1 & 384) == 0) {
            dirty1 |= composerImpl.changedInstance(addColumnsState2) ? 256 : 128;
        }
        if ((changed1 & 3072) == 0) {
            dirty1 |= composerImpl.changed(id) ? 2048 : 1024;
        }
        if ((changed1 & 24576) == 0) {
            dirty1 |= composerImpl.changed(fl) ? 16384 : 8192;
        }
        if ((changed1 & 196608) == 0) {
            dirty1 |= composerImpl.changed(parent) ? 131072 : 65536;
        }
        if ((changed1 & 1572864) == 0) {
            dirty1 |= composerImpl.changedInstance(b) ? 1048576 : 524288;
        }
        // skipped when every parameter is known to be unchanged
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 599187) != 599186)) {
            // Bits 4–6 hold scrollState's slot. The value 32 means the composer reported a change,
            // which forces the item-count and page-count lambdas to be rebuilt around the new
            // state.
            int stateDirty = dirty & 112;
            Object obj = composerImpl.rememberedValue();
            Composer.ComposerCompanion.ComposerEmpty empty = Composer.ComposerCompanion.Empty;
            // rememberedValue and updateRememberedValue walk the composer's remembered slots in
            // order. The remember steps must therefore run in the same sequence on every pass, or
            // cached objects would reach the wrong step.
            if (stateDirty == 32 || obj == empty) {
                obj = new ItemCountLambda(scrollState);
                composerImpl.updateRememberedValue(obj);
            }
            NoArgFunction itemCount = (NoArgFunction) obj;
            int shiftedDirty = dirty >> 3;
            int stateBits = shiftedDirty & 14;
            int contentDirty = dirty1 >> 15;
            // changed5 gathers the item provider's inputs. scrollState moves down to the lowest
            // slot, b moves from dirty1 bits 19–21 to bits 4–6, and addColumnsState2 stays at bits
            // 7–9.
            int changed5 = stateBits | contentDirty & 112 | dirty1 & 896;
            UpdatedState d2 = StateFactory2.rememberUpdated(b, composerImpl);
            UpdatedState d3 = StateFactory2.rememberUpdated(addColumnsState2, composerImpl);
            // Each test of the form ((bits ^ 6) > 4 && changed(x)) || (bits & 6) == 4 reads a slot
            // three ways. 4 (changed) gives true without asking, 2 (unchanged) gives false, and 0
            // (unknown) asks the composer.
            boolean K = ((changed5 & 14 ^ 6) > 4 && composerImpl.changed(scrollState) || (changed5 & 6) == 4)
                    | composerImpl.changed(d2) | composerImpl.changed(d3) | composerImpl.changed(itemCount);
            Object obj2 = composerImpl.rememberedValue();
            if (K || obj2 == empty) {
                StateFactory2.prepareDerivedState();
                IdentityPolicy policy = IdentityPolicy.INSTANCE;
                // intervalContent derives from b, addColumnsState2 and the item count.
                // itemProvider derives from intervalContent and scrollState. The stored reference
                // exposes itemProvider's value.
                DerivedState intervalContent = StateFactory2.derivedStateOf(new IntervalContentCalculation(d2, d3, itemCount), policy);
                StateFactory2.prepareDerivedState();
                DerivedState itemProvider = StateFactory2.derivedStateOf(new ItemProviderCalculation(intervalContent, scrollState), policy);
                obj2 = new ItemProviderReference(itemProvider, ValueHolder2.class, "value", "getValue()Ljava/lang/Object;", 0);
                composerImpl.updateRememberedValue(obj2);
            }
            ItemProviderProperty itemProviderLambda = (ItemProviderProperty) obj2;
            Object obj3 = composerImpl.rememberedValue();
            // The scope is created only when the slot is empty and is kept across recompositions.
            if (obj3 == empty) {
                obj3 = ComposeEffect.createCompositionScope(composerImpl);
                composerImpl.updateRememberedValue(obj3);
            }
            CoroutineScope2 coroutineScope = (CoroutineScope2) obj3;
            Object obj4 = composerImpl.rememberedValue();
            if (stateDirty == 32 || obj4 == empty) {
                obj4 = new PageCountLambda(scrollState);
                composerImpl.updateRememberedValue(obj4);
            }
            NoArgFunction noArgFunction = (NoArgFunction) obj4;
            int shiftedNine = dirty >> 9;
            int shiftedDirty1 = dirty1 << 15;
            // measureDirty regathers the measure policy's inputs. scrollState, dashboardConfig,
            // the false flag and orientation stay at bits 4–15. The constant 0, d, m, id and fl
            // move to bits 16–18, 19–21, 22–24, 25–27 and 28–30. For example, a changed d sets bit
            // 29 of dirty, and shifting right by 9 puts it at bit 20 (1048576), which the d test
            // reads as changed.
            int measureDirty = dirty & 0xfff0 | shiftedNine & 0x70000 | shiftedNine & 0x380000 | dirty1 << 21 & 0x1c00000
                    | shiftedDirty1 & 0xe000000 | shiftedDirty1 & 0x70000000;
            boolean stateChanged = (measureDirty & 0x70 ^ 0x30) > 32 && composerImpl.changed(scrollState) || (measureDirty & 0x30) == 32;
            // parent is not repacked. It is tested straight from contentDirty, where dirty1's
            // 131072 shifted right by 15 becomes 4.
            boolean K3 = ((measureDirty & 0x380 ^ 0x180) > 256 && composerImpl.changed(dashboardConfig) || (measureDirty & 0x180) == 256) | stateChanged
                    | ((measureDirty & 0x1c00 ^ 0xc00) > 2048 && composerImpl.changedBoolean(false) || (measureDirty & 0xc00) == 2048)
                    | ((0xe000 & measureDirty ^ 0x6000) > 16384 && composerImpl.changed(orientation) || (measureDirty & 0x6000) == 16384)
                    | ((measureDirty & 0xe000000 ^ 0x6000000) > 67108864 && composerImpl.changed(id) || (measureDirty & 0x6000000) == 67108864)
                    | ((measureDirty & 0x70000000 ^ 0x30000000) > 536870912 && composerImpl.changed(fl) || (measureDirty & 0x30000000) == 536870912)
                    | ((measureDirty & 0x380000 ^ 0x180000) > 1048576 && composerImpl.changedFloat(d) || (measureDirty & 0x180000) == 1048576)
                    | ((measureDirty & 0x1c00000 ^ 0xc00000) > 8388608 && composerImpl.changed(m) || (measureDirty & 0xc00000) == 8388608)
                    | ((contentDirty & 0xe ^ 6) > 4 && composerImpl.changed(parent) || (contentDirty & 6) == 4) | composerImpl.changed(noArgFunction);
            // The measure policy is rebuilt when any measured input, the page-count lambda or the
            // coroutine scope has changed.
            boolean K4 = ((measureDirty & 0x70000 ^ 0x30000) > 131072 && composerImpl.changedInt(0) || (measureDirty & 0x30000) == 131072)
                    | K3 | composerImpl.changed(coroutineScope);
            Object obj5 = composerImpl.rememberedValue();
            if (K4 || obj5 == empty) {
                obj5 = new PagerMeasurePolicyLambda(scrollState, dashboardConfig, d, m, itemProviderLambda, noArgFunction, fl, parent, coroutineScope);
                composerImpl.updateRememberedValue(obj5);
            }
            TwoArgFunction measurePolicy = (TwoArgFunction) obj5;
            Orientation vertical = Orientation.Vertical;
            boolean changed7 = ((stateBits ^ 6) > 4 && composerImpl.changed(scrollState) || (shiftedDirty & 6) == 4) | composerImpl.changedBoolean(false);
            Object obj6 = composerImpl.rememberedValue();
            if (changed7 || obj6 == empty) {
                obj6 = new PagerSemanticState(scrollState, false);
                composerImpl.updateRememberedValue(obj6);
            }
            LazySemanticState semanticState = (LazySemanticState) obj6;
            // 458752 masks ctx's slot at bits 17–19, where 131072 marks a change. A change there
            // or in scrollState rebuilds the fling wrapper.
            boolean changed8 = (stateDirty == 32) | ((dirty & 458752) == 131072);
            Object obj7 = composerImpl.rememberedValue();
            if (changed8 || obj7 == empty) {
                obj7 = new PagerFlingBehaviorWrapper(ctx, scrollState);
                composerImpl.updateRememberedValue(obj7);
            }
            PagerFlingBehaviorWrapper flingBehavior = (PagerFlingBehaviorWrapper) obj7;
            ScrollIntoViewSpec bringIntoViewSpec = (ScrollIntoViewSpec) composerImpl.consume(BringIntoViewLocals.localBringIntoViewSpec);
            // The bring-into-view spec comes from a composition local, so a new local value
            // rebuilds the wrapper just as a new scrollState does.
            boolean changed9 = stateDirty == 32 | composerImpl.changed(bringIntoViewSpec);
            Object obj8 = composerImpl.rememberedValue();
            if (changed9 || obj8 == empty) {
                obj8 = new PagerScrollIntoViewSpec(scrollState, bringIntoViewSpec);
                composerImpl.updateRememberedValue(obj8);
            }
            PagerScrollIntoViewSpec scrollIntoViewSpec = (PagerScrollIntoViewSpec) obj8;
            androidx.compose.ui.d.a aVar = androidx.compose.ui.d.a.b;
            androidx.compose.ui.d beyondBoundsModifier;
            // With w set, a beyond-bounds modifier is built and extra semantics are attached.
            // Otherwise the plain modifier aVar stands in. Each branch opens a replace group with
            // its own key, so the two branches' remembered slots stay apart.
            if (w) {
                composerImpl.startReplaceGroup(1935359245);
                // i3 pairs scrollState's slot with the constant 0's slot, which moves from bits
                // 25–27 of dirty down to bits 4–6.
                int i3 = stateBits | dirty >> 21 & 112;
                boolean changed10 = ((i3 & 14 ^ 6) > 4 && composerImpl.changed(scrollState) || (i3 & 6) == 4)
                        | ((i3 & 112 ^ 48) > 32 && composerImpl.changedInt(0) || (i3 & 48) == 32);
                Object obj9 = composerImpl.rememberedValue();
                if (changed10 || obj9 == empty) {
                    obj9 = new PagerBoundsState(scrollState);
                    composerImpl.updateRememberedValue(obj9);
                }
                beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a.a((PagerBoundsState) obj9, scrollState.beyondBoundsInfo, orientation);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1935788068);
                composerImpl.end(false);
                beyondBoundsModifier = aVar;
            }
            // The chain runs in this order. First comes child, then scrollState's remeasurement
            // and await-layout modifiers, then the call that takes the item provider, semantic
            // state, orientation and w. After that come the optional semantics and the
            // beyond-bounds modifier. Next is the step given the fling wrapper, interaction
            // source, nested scroll handler and scroll-into-view spec. The drag detector and
            // finally the addColumnsState nested scroll connection close the chain.
            androidx.compose.ui.d o3 = androidx.compose.foundation.lazy.layout.c.a(
                    child.o(scrollState.remeasurementModifier).o(scrollState.awaitLayoutModifier), itemProviderLambda,
                    semanticState, orientation, w);
            androidx.compose.ui.d o4 = w
                    ? o3.o(SemanticsModifiers.semantics(aVar, false, new PagerSemanticsLambda(false, scrollState, coroutineScope)))
                    : o3.o(aVar);
            androidx.compose.ui.d o5 = androidx.compose.foundation.a.d(o4.o(beyondBoundsModifier), scrollState, orientation, w,
                    flingBehavior, scrollState.interactionSource, false, nestedScrollHandler, scrollIntoViewSpec);
            androidx.compose.ui.d o6 = o5.o(PointerInputModifiers.pointerInput(aVar, scrollState, new PagerDragDetector(scrollState)));
            LazyLayoutHelper.lazyLayout(itemProviderLambda, androidx.compose.ui.input.nestedscroll.a.a(o6, addColumnsState, null),
                    scrollState.prefetchState, measurePolicy, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope V = composerImpl.endRestartGroup();
        // When a scope is returned, its block captures every argument, including the caller's
        // changed and changed1, so a rerun of Content receives identical inputs.
        if (V != null) {
            V.block = new PagerRestartLambda(child, scrollState, dashboardConfig, ctx, w, nestedScrollHandler, d, m, addColumnsState, addColumnsState2, fl, parent, b, changed, changed1);
        }
    }
}
