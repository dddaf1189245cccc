package talnolor

import kotlin.Unit

/**
 * The progress sink is ignored; invoking only releases the held scope.
 */
class RepositoryRefresher(val repository: ScopeHolder) : UnaryFunction<ProgressSink, Unit> {
    override fun invoke(p1: ProgressSink) {
        ScopeHolder.release(repository);
    }

}
