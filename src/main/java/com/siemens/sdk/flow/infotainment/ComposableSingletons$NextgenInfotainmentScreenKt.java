/*
 * Keeps a single ComposableLambda2 around NextgenInfotainmentScreenLambda.INSTANCE, created once
 * when the class initializes. getLambda$_758051123$trm_release returns that same instance every
 * time, so all callers share one wrapper and its content.
 */
package com.siemens.sdk.flow.infotainment;

import talnolor.Composer;
import talnolor.ComposableLambda2;
import talnolor.TwoArgFunction;
import talnolor.Unit;

public final class ComposableSingletons$NextgenInfotainmentScreenKt {
    public static final ComposableSingletons$NextgenInfotainmentScreenKt INSTANCE = new ComposableSingletons$NextgenInfotainmentScreenKt();
    private static TwoArgFunction<Composer, Integer, Unit> lambda;

    static {
        NextgenInfotainmentScreenLambda content = NextgenInfotainmentScreenLambda.INSTANCE;
        lambda = new ComposableLambda2(-758051123, content, false);
    }

    public final TwoArgFunction<Composer, Integer, Unit> getLambda$_758051123$trm_release() {
        return lambda;
    }
}
