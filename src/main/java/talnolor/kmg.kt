/*
 * Implements oue so that a, ignoring fileName, wraps openHelper.B1() in hmg.
 */
package talnolor

class kmg(
    val openHelper: lmg
) : oue {

    override fun a(fileName: String): mue = hmg(
        openHelper.B1()
    )
}
