/*
 * Holds a bit helper and a composable that gives a composition a launcher for an activity result
 * contract. rememberLauncher first finds a registry owner. It then keeps a delegate, the launcher
 * wrapper and two effect objects in consecutive remembered slots, rebuilding the effect objects
 * when their inputs change.
 */
package talnolor;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ActivityResultUtils {

    /**
     * Shifts right by i2 and keeps the low five bits, giving 0 to 31; for example i = 96 and i2 =
     * 5 give 3.
     */
    public static final int extractBits(int i, int i2) {
        return (i >> i2) & 31;
    }

    public static final LauncherCallback rememberLauncher(ActivityResultContract contract, UnaryFunction onResult, Composer composer) {
        // Both values are wrapped in updated state, so later compositions can change the contract
        // or callback without recreating the remembered objects below.
        MutableState rememberUpdatedState = StateFactory2.rememberUpdatedState(contract, composer);
        MutableState rememberUpdatedState2 = StateFactory2.rememberUpdatedState(onResult, composer);
        // The key string comes from RandomUuidLambda through rememberSaveable, so it stays the
        // same across recompositions and saved-state restoration.
        String str = (String) SheetCompose.rememberSaveable(new Object[0], null, RandomUuidLambda.instance, composer, 3072, 6);
        ActivityResultRegistryOwner activityResultRegistryOwner = (ActivityResultRegistryOwner) composer.consume(ActivityResultCompositionLocals.localActivityResultRegistryOwner);
        // With no owner in the composition local, the context chain is searched instead; each
        // branch opens its own replaceable group.
        if (activityResultRegistryOwner == null) {
            composer.startReplaceableGroup(1006590171);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b_3);
            // Walk the context wrappers until one of them owns an activity result registry
            while (true) {
                // Only ContextWrapper instances are checked; the first context that is not a
                // wrapper ends the walk with no owner.
                if (context instanceof ContextWrapper) {
                    if (context instanceof ActivityResultRegistryOwner) {
                        activityResultRegistryOwner = (ActivityResultRegistryOwner) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    activityResultRegistryOwner = null;
                    break;
                }
            }
        } else {
            composer.startReplaceableGroup(1006589303);
        }
        composer.endReplaceableGroup();
        if (activityResultRegistryOwner != null) {
            ActivityResultRegistry activityResultRegistry = activityResultRegistryOwner.getActivityResultRegistry();
            // rememberedValue reads slots in call order, so these remember steps must keep the
            // same order in every composition.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = new ItemDelegate<>();
                composer.updateRememberedValue(rememberedValue);
            }
            ItemDelegate itemDelegate = (ItemDelegate) rememberedValue;
            Object rememberedValue1 = composer.rememberedValue();
            if (rememberedValue1 == empty) {
                // Created once and given the updated contract state, so a contract change never
                // replaces the object callers hold.
                rememberedValue1 = new LauncherCallback<>(itemDelegate, rememberUpdatedState);
                composer.updateRememberedValue(rememberedValue1);
            }
            LauncherCallback launcherCallback = (LauncherCallback) rememberedValue1;
            // A change to the delegate, registry, key, contract or callback state rebuilds the
            // registration lambda.
            boolean changed = composer.changedInstance(itemDelegate) | composer.changedInstance(activityResultRegistry) | composer.changed(str) | composer.changedInstance(contract) | composer.changed(rememberUpdatedState2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new ContractResultLambda(itemDelegate, activityResultRegistry, str, contract, rememberUpdatedState2);
                composer.updateRememberedValue(rememberedValue2);
            }
            UnaryFunction registerEffect = (UnaryFunction) rememberedValue2;
            EffectScope effectScope = Effects.INTERNAL_SCOPE;
            // Narrower than the check above: only a registry, key or contract change rebuilds the
            // effect.
            boolean changed2 = composer.changed(activityResultRegistry) | composer.changed(str) | composer.changed(contract);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed2 || rememberedValue3 == empty) {
                rememberedValue3 = new LifecycleEffect(registerEffect);
                composer.updateRememberedValue(rememberedValue3);
            }
            LifecycleEffect lifecycleEffect = (LifecycleEffect) rememberedValue3;
            return launcherCallback;
        }
        // Reached when neither the composition local nor any context wrapper provides a registry
        // owner.
        throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
    }
}
