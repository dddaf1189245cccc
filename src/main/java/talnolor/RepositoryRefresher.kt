package talnolor

import kotlin.Unit

/**
 * The progress sink is ignored; invoking only triggers a refresh of the repository.
 */
class RepositoryRefresher(val repository: ConnectionRepository) : UnaryFunction<ProgressSink, Unit> {
    override fun invoke(p1: ProgressSink) {
        ConnectionRepository.refresh(repository);
    }

}
