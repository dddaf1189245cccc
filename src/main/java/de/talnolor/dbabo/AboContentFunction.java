/*
 * Adapts an AboActivity and an AboReactFragment into a two-argument composable callback that
 * renders the fragment's content through the activity.
 */
package de.talnolor.dbabo;

import com.welletix.abomodule.AboReactFragment;

import talnolor.ComposerHandle;
import talnolor.TwoArgFunction;
import talnolor.UnitValue;

public final class AboContentFunction implements TwoArgFunction {
    public final AboActivity activity;
    public final AboReactFragment fragment;

    public AboContentFunction(AboActivity activity, AboReactFragment aboReactFragment) {
        this.activity = activity;
        this.fragment = aboReactFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        // Skip rendering when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            activity.renderFragmentContent(this.fragment, composer, 0);
        }
        return UnitValue.INSTANCE;
    }
}
