/*
 * Coroutine body that makes one suspending call to yth.s with the dial node's fields and the two
 * parts of tapOffset, then returns Unit. label records progress, so a resume after suspension
 * continues at step 1 and does not repeat the call.
 */
package talnolor

class ClockDialTapCoroutine(
    val dialNode: ke1,
    val tapOffset: Long,
    completion: zp2<in ClockDialTapCoroutine>?
) : xng(2, completion as zp2<Any?>?), (Any?, Any?) -> Any? {

    var label: Int = 0

    /**
     * Each start gets a fresh instance with the same dialNode and tapOffset and label back at 0.
     */
    override fun create(value: Any?, completion: zp2<*>): zp2<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ClockDialTapCoroutine(dialNode, tapOffset, completion as zp2<in ClockDialTapCoroutine>) as zp2<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as iu2, p2 as zp2<*>) as ClockDialTapCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                dne.b(result)
                // label is advanced before the call, so a resume after suspension lands in case 1.
                label = 1
                if (yth.s(
                        dialNode.q,
                        jmc.e(tapOffset),
                        jmc.f(tapOffset),
                        bu3.f(dialNode).y.o1(yth.h_2),
                        dialNode.r,
                        dialNode.v,
                        this
                    ) == ku2.COROUTINE_SUSPENDED
                ) {
                    // Returning if true so that this function is called again when the result is
                    // ready.
                    return ku2.COROUTINE_SUSPENDED
                }
            }

            1 -> dne.b(result)

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
