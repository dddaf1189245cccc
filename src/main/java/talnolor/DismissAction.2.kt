package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Dismisses the wrapped controller when invoked.
 */
class DismissAction(val controller: DismissController) : Lambda<Unit>(0), NoArgFunction<Unit> {
    /**
     * Every call is delegated to ControllerDismisser, with no guard against repeated invocation.
     */
    override fun invoke() {
        ControllerDismisser.dismiss(controller)
    }
}
