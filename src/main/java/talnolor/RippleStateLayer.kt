/*
 * Keeps the list of started interactions, adding s48, ht5 and ad4 events. It removes the
 * interaction held in field a of a t48, it5, bd4 or zc4 event. After each change, the interaction
 * chosen by yg1.b0 decides where animatedAlpha animates, or it fades to 0 when none is chosen. The
 * animations run as coroutines launched with wq0.c on the scope the caller passes to
 * handleInteraction. drawRipple reads animatedAlpha to tint the ripple and clips it when bounded
 * is true.
 */
package talnolor

class RippleStateLayer(val alpha: r36<*>, val bounded: Boolean) {

    /**
     * Interaction the alpha was last animated for; it is null before any interaction and after the
     * fade-out.
     */
    var currentInteraction: jp8? = null
    /**
     * Starts at 0, so drawRipple draws nothing until an interaction raises the alpha.
     */
    val animatedAlpha: jo<Float, `is`> = no.a(0.0f)
    /**
     * Started interactions in arrival order; yg1.b0 picks the one that drives the ripple.
     */
    val interactions: ArrayList<jp8> = ArrayList()

    /**
     * Draws nothing while the alpha is 0 or lower. Otherwise the color gets the current alpha
     * through nh1.b and is drawn at the given radius.
     */
    fun drawRipple(jm: jm2, radius: Float, color: Long) {
        val currentAlpha = (animatedAlpha.d() as Number).toFloat()
        if (currentAlpha > 0.0f) {
            val rippleColor = nh1.b(color, currentAlpha)
            if (this.bounded) {
                // Clip the ripple to the drawing bounds
                val width = enf.d(jm.n())
                val height = enf.b(jm.n())
                val drawContext = jm.p1()
                val previousSize = drawContext.d()
                // The clip set up here is undone in the finally block with previousSize, even if
                // drawing throws.
                drawContext.a().n()
                try {
                    // Clip rectangle spans from 0,0 to the drawing width and height read above.
                    drawContext.a.b(0.0f, 0.0f, width, height, 1)
                    sd4.q1(jm, rippleColor, radius, 0L, null, 0, 124)
                } finally {
                    km0.b(drawContext, previousSize)
                }
                // Returns so that the unclipped draw below runs only when bounded is false.
                return
            }
            sd4.q1(jm, rippleColor, radius, 0L, null, 0, 124)
        }
    }

    fun handleInteraction(jp: jp8, iu: iu2) {
        val isHover: Boolean = jp is s48
        when (jp) {
            is s48 -> interactions.add(jp)
            is t48 -> interactions.remove(jp.a)
            is ht5 -> interactions.add(jp)
            is it5 -> interactions.remove(jp.a)
            is ad4 -> interactions.add(jp)
            is bd4 -> interactions.remove(jp.a)
            is zc4 -> interactions.remove(jp.a)
            else -> return
        }

        val newInteraction = yg1.b0(this.interactions)
        // Nothing is launched when the chosen interaction is the same as before.
        if (this.currentInteraction != newInteraction) {
            if (newInteraction != null) {
                val rippleAlpha = this.alpha.invoke() as poe
                // The target comes from newInteraction, so an end event that still leaves an
                // interaction animates towards that interaction's alpha.
                val targetAlpha = when (newInteraction) {
                    is s48 -> rippleAlpha.c
                    is ht5 -> rippleAlpha.b
                    is ad4 -> rippleAlpha.a
                    else -> 0.0f
                }

                // s48 animates with ape.a, while ht5 and ad4 share a zci built from 45 and ri4.d.
                val spec: zci<Float> = when (newInteraction) {
                    is s48 -> ape.a
                    is ht5 -> zci<Float>(45, ri4.d, 2)
                    is ad4 -> zci<Float>(45, ri4.d, 2)
                    else -> ape.a
                }

                // Launched on the caller's scope iu; the coroutine animates this layer's
                // animatedAlpha.
                wq0.c(iu, null, null, InteractionAnimation(this, targetAlpha, spec, null), 3)
            } else {
                val previous = this.currentInteraction
                // A previous ad4 fades out with a zci built from 150 and ri4.d; every other
                // previous value, null included, fades with ape.a.
                val spec: zci<Float> =
                    if (previous !is s48 && previous !is ht5 && previous is ad4) zci<Float>(150, ri4.d, 2) else ape.a

                // Fades the ripple out once no interaction is left
                @ok3(c = "androidx.compose.material.ripple.StateLayer\$handleInteraction\$2", f = "Ripple.kt", l = [484], m = "invokeSuspend")
                class FadeOutAnimation(completion: zp2<Any?>?) : xng(2, completion), h46<Any?, Any?, Any?> {
                    var label = 0

                    @Suppress("UNCHECKED_CAST")
                    override fun create(value: Any?, completion: zp2<*>): zp2<ghi> {
                        return FadeOutAnimation(completion as zp2<Any?>) as zp2<ghi>
                    }

                    override fun invoke(p1: Any?, p2: Any?): Any? {
                        return (create(p1 as iu2, p2 as zp2<*>) as FadeOutAnimation).invokeSuspend(ghi.a)
                    }

                    override fun invokeSuspend(result: Any?): Any? {
                        val suspended = ku2.COROUTINE_SUSPENDED
                        when (label) {
                            0 -> {
                                dne.b(result)
                                label = 1
                                // Uses the enclosing layer's animatedAlpha and the spec chosen
                                // above, and always targets 0.
                                if (jo.c(animatedAlpha, 0.0f, spec, null, null, this, 12) == suspended) {
                                    return suspended
                                }
                            }
                            1 -> dne.b(result)
                            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        return ghi.a
                    }
                }

                wq0.c(iu, null, null, FadeOutAnimation(null), 3)
            }

            // Recorded after the launch, so the next event compares against this choice.
            this.currentInteraction = newInteraction
        }

    }

}
