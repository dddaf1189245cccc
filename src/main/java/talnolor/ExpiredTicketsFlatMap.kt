/*
 * Runs as a suspending block that is called once per upstream value, which is read as a Long
 * cutoff. For each value it picks one of two expired-ticket DAO flows, depending on expiredOnly,
 * and collects it into the downstream FlowSink through an ExpiredTicketMetaMapper. invoke always
 * builds a fresh instance, so label, flowCollector and upstreamValue belong to that one run. label
 * 0 starts the work, label 1 handles the resume after collection, and any other value raises an
 * error.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@CoroutineDebugInfo(
    c = "de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl\$getExpiredTicketsAsFlow\$\$inlined\$flatMapLatest\$1",
    f = "TicketMetaRepositoryImpl.kt",
    l = [189],
    m = "invokeSuspend"
)
class ExpiredTicketsFlatMap(
    completion: Continuation<*>?, @JvmField val expiredOnly: Boolean,
    @JvmField val repository: TicketMetaRepositoryImpl
) : CoroutineLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var flowCollector: FlowSink? = null

    @JvmField
    var upstreamValue: Any? = null

    /**
     * Using a new instance per call keeps concurrent or restarted runs from sharing state; the
     * current instance acts only as a template for expiredOnly and repository.
     */
    override fun invoke(flowCollector: Any?, p2: Any?, continuation: Any?): Any? {
        val invocation = ExpiredTicketsFlatMap(continuation as Continuation<*>, expiredOnly, repository)
        invocation.flowCollector = flowCollector as FlowSink
        invocation.upstreamValue = p2
        return invocation.invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(o)
                val collector = flowCollector
                // The upstream value must be a Number; for example, 1700 becomes the cutoff 1700L
                // for either DAO query, and a non-Number fails here with a ClassCastException.
                val since = (upstreamValue as Number).toLong()
                val tickets: FlowSource = if (expiredOnly) {
                    repository.dao.observeExpiredOnly(since)
                } else {
                    repository.dao.observeExpired(since)
                }
                // label is moved to 1 before collect, so a resume after suspension goes to the
                // second branch and not back into the query setup.
                label = 1
                Flows.ensureActive(collector)
                val result = tickets.collect(ExpiredTicketMetaMapper(collector, repository), this)
                // When collect suspends, the marker is returned and this method runs again later
                // with label 1; otherwise collection is already finished and control falls through
                // to Unit.
                if (result === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(o)
            }
            else -> kotlin.error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

}
