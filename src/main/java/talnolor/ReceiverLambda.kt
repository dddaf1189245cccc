/*
 * A function that passes each receiver, the stored placeable and two zeros to icd.a.g.
 */
package talnolor

import talnolor.icd

class ReceiverLambda(
    private val placeable: icd
) : (icd.a) -> Unit {

    override fun invoke(receiver: icd.a) {
        icd.a.g(
            receiver,
            placeable,
            0,
            0,
        )
    }
}
