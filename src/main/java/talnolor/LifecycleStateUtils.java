/*
 * Compose helpers that expose a Flow as a MutableState collected under a lifecycle.
 * createLifecycleState reads four remembered slots in a fixed order: a collector built from the
 * lifecycle and the flow, the state that starts at initialValue, an effect block linking the
 * collector to that state, and a job holder. It rebuilds each slot only when its inputs changed.
 * The two remember helpers read the lifecycle owner from the composition and delegate to
 * createLifecycleState.
 */
package talnolor;

import java.util.Arrays;

public final class LifecycleStateUtils {
    public static final MutableState rememberLifecycleState(Flow subscription, Object initialValue, Composer composer, int changed) {
        LifecycleProvider owner = composer.consume(LifecycleOwnerLocal.KEY);
        Lifecycle.State lifecycleState = Lifecycle.State.DESTROYED;
        // The mask changed & 112 (0x70) keeps only bits 4 to 6 of the caller's change flags, and
        // passes them on as remainder.
        return LifecycleStateUtils.createLifecycleState(subscription, initialValue, owner.getLifecycle(), composer, changed & 112);
    }

    public static final MutableState createLifecycleState(final Flow generatorFlow, Object initialValue, final Lifecycle args, Composer composer, int remainder) {
        final Object[] arr = { generatorFlow, args, Lifecycle.State.STARTED, MainDispatchers.INSTANCE };
        boolean lifecycleChanged = composer.changed(args);
        // The non-short-circuit | runs every composer.changed call on each composition, so every
        // input is recorded. With remainder 0, (0 & 0x1c00) ^ 0xc00 is 3072, which is greater than
        // 2048, so the STARTED ordinal is also checked through changedInt.
        boolean invalid = ((remainder & 0x1c00 ^ 0xc00) > 2048 && composer.changedInt(Lifecycle.State.STARTED.ordinal()) || (remainder & 0xc00) == 2048)
                | lifecycleChanged | composer.changed(MainDispatchers.INSTANCE) | composer.changed(generatorFlow);
        Object collector = composer.rememberedValue();
        Object empty = Composer.Companion.Empty;
        // Empty marks a slot that has not been filled yet, so the first composition always builds
        // the collector.
        if (invalid || collector == empty) {
            collector = new StateCollector(args, generatorFlow, null);
            composer.updateRememberedValue(collector);
        }
        TwoArgFunction collectBlock = (TwoArgFunction) collector;
        Object stateValue = composer.rememberedValue();
        // The state is built once from initialValue and kept across recompositions. A later change
        // to initialValue does not reset it.
        if (stateValue == empty) {
            stateValue = StateFactory2.createState(initialValue);
            composer.updateRememberedValue(stateValue);
        }
        MutableState state = (MutableState) stateValue;
        Object[] copy = Arrays.copyOf(arr, 4);
        boolean blockChanged = composer.changed(collectBlock);
        Object effect = composer.rememberedValue();
        // The effect block is rebuilt only when the collector instance changed, or on the first
        // composition.
        if (blockChanged || effect == empty) {
            effect = new StateCollectorBlock(collectBlock, state, null);
            composer.updateRememberedValue(effect);
        }
        TwoArgFunction effectBlock = (TwoArgFunction) effect;
        BaseDispatcher dispatcher = AppDispatchers.DEFAULT;
        ComposeCoroutineContext context = composer.getApplyCoroutineContext();
        Object[] keys = Arrays.copyOf(copy, copy.length);
        // The collecting job is only relaunched when one of the keys changed
        boolean keysChanged = false;
        // The keys are the flow, the lifecycle, STARTED and the main dispatcher. The |= operator
        // keeps calling changedInstance for every key, even after one has already reported a
        // change.
        for (Object key : keys) {
            keysChanged |= composer.changedInstance(key);
        }
        Object launched = composer.rememberedValue();
        if (!keysChanged && launched != empty) {
            return state;
        }
        // Stores a new job holder built from the composer's apply coroutine context and the effect
        // block.
        composer.updateRememberedValue(new CoroutineJobHolder(context, effectBlock));
        return state;
    }

    public static final MutableState rememberLifecycleStateOf(final SharedFlowWrapper generatorFlow, Composer composer) {
        LifecycleProvider owner = composer.consume(LifecycleOwnerLocal.KEY);
        Lifecycle.State lifecycleState = Lifecycle.State.DESTROYED;
        // Starts from the wrapper flow's current value and passes 0 as the flags, so only the
        // composer's own change checks decide what is rebuilt.
        return LifecycleStateUtils.createLifecycleState(generatorFlow, generatorFlow.flow.getValue(), owner.getLifecycle(), composer, 0);
    }
}
