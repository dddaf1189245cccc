/*
 * Copies fields b through f of a ShadowGraphicsLayerElement onto a cc6 receiver, passing b through
 * o1 first.
 */
package talnolor

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

private class ShadowGraphicsLayerBlock(private val element: ShadowGraphicsLayerElement) : (cc6) -> Unit {
    override fun invoke(it: cc6) {
        it.B(it.o1(element.b))
        it.m0(element.c)
        it.y(element.d)
        it.v(element.e)
        it.z(element.f)
    }
}
