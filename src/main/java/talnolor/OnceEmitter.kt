/*
 * Emits Unit only on the first invoke across everything sharing EmissionGuard's flag.
 */
package talnolor

class OnceEmitter(val emitter: UiEventChannel.Bare.Sub<Unit>) : Function1<Any?, Unit> {

    override fun invoke(event: Any?) {
        if (EmissionGuard.emitted.compareAndSet(false, true)) {
            emitter.emit(Unit)
        }
    }

}
