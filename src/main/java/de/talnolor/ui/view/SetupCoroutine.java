/*
 * Passes the owner fragment's view to TabbedViewPagerHelper.onViewReady once the view lifecycle is
 * resumed. setup launches it with launchWhenResumed. create copies the helper into a new instance,
 * and invoke runs the body to its end because it has no suspension point.
 */
package de.talnolor.ui.view;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "de.talnolor.ui.view.TabbedViewPagerHelper$setup$1$1", f = "TabbedViewPagerHelper.kt", l = {}, m = "invokeSuspend")
final class SetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    final TabbedViewPagerHelper helper;

    @NotNull
    public final Continuation<Unit> create(@Nullable Object value,
                                           @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetupCoroutine(completion, helper);
    }

    public final Object invoke(Object value, Object continuation) {
        return ((SetupCoroutine) (Object) create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        // The coroutine runs only while the owner's view lifecycle is resumed, when the owner has
        // a view, so requireView finds one here.
        helper.onViewReady(helper.owner.requireView());
        return Unit.INSTANCE;
    }

    SetupCoroutine(Continuation completion, TabbedViewPagerHelper helper) {
        // Arity 2 as for any two-argument suspend block; completion is null when setup launches
        // it.
        super(2, completion);
        this.helper = helper;
    }
}
