/*
 * Resolves a NextStepSource from the given scope and wraps it in a new NextStepTextHolder on each
 * call.
 */
package talnolor

class ServiceFactory5 : TwoArgFunction<SingleScope, EventArgs, NextStepTextHolder> {
    override fun invoke(singleScope: SingleScope, eventArgs: EventArgs): NextStepTextHolder {
        val nextStepSource: NextStepSource = singleScope.get(NextStepSource::class, null)
        return NextStepTextHolder(nextStepSource)
    }
}
