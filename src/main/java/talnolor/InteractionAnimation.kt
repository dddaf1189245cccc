/*
 * Coroutine body launched by RippleStateLayer.handleInteraction. It animates layer.animatedAlpha
 * towards targetAlpha with animationSpec. At label 0 it starts the animation through jo.c and
 * returns the suspended marker if that call suspends. The resume then enters label 1, which only
 * checks the result.
 */
package talnolor

/**
 * Animates the ripple alpha of a [RippleStateLayer] towards the target value.
 */
@ok3(c = "androidx.compose.material.ripple.StateLayer\$handleInteraction\$1", f = "Ripple.kt", l = [480], m = "invokeSuspend")
class InteractionAnimation(
    val layer: RippleStateLayer,
    val targetAlpha: Float,
    val animationSpec: zci<*>,
    completion: zp2<Any?>?
) : xng(2, completion), h46<Any?, Any?, Any?> {
    /**
     * 0 before the animation starts and 1 after it; resuming with any other value throws.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: zp2<*>): zp2<ghi> {
        // Each create makes a fresh instance with the same layer, target and spec, so its state
        // machine starts at label 0.
        return InteractionAnimation(layer, targetAlpha, animationSpec, completion as zp2<Any?>) as zp2<ghi>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as iu2, p2 as zp2<*>) as InteractionAnimation).invokeSuspend(ghi.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = ku2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                dne.b(result)
                // Set before the call so that a resume after suspension enters branch 1 instead of
                // starting the animation again.
                label = 1
                if (jo.c(layer.animatedAlpha, targetAlpha, animationSpec, null, null, this, 12) == suspended) {
                    return suspended
                }
            }
            1 -> dne.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ghi.a
    }
}
