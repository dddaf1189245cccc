/*
 * An abstract base that fixes a context value at construction and leaves the subject, and all
 * emitting, collecting and handling, to subclasses.
 */
package talnolor

abstract class ContextualHandler<TSubject : Any, TContext : Any>(
    val context: TContext,
) : CoroutineScope2 {

    abstract val subject: TSubject

    abstract fun reset()

    abstract fun emit(collector: Continuation2<*>, value: Any?): Any

    abstract fun collect(collector: Continuation2<in TSubject>): Any

    abstract fun handle(value: Any?, context: ControllerActivitiesPresenter): Any

}
