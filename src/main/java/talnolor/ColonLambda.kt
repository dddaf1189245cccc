/*
 * Optionally appends a colon to the given listener, then always calls its finish method.
 */
package talnolor

internal class ColonLambda(private val withColon: Boolean) : (MapLayerController2.RotateListener) -> Unit {
    override fun invoke(it: MapLayerController2.RotateListener) {
        if (withColon) it.appendChar(':')
        it.finish()
    }
}
