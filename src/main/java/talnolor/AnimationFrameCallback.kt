/*
 * Runs once per frame with a frame timestamp and turns the time since the stamp stored in
 * animator.l into a play-time delta. That delta is passed through o4f.g for every entry queued in
 * animator.m and then for the single entry held in animator.n. Flagged entries in animator.m are
 * compacted out of its backing array, and animator.n is cleared once its d reaches exactly 1f.
 */
package talnolor

import kotlin.math.roundToLong

internal class AnimationFrameCallback(private val animator: o4f<Any?>) :
    (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        val elapsedTime = frameTime - animator.l
        animator.l = frameTime
        // Example: with l at 1000 and frameTime 1016, elapsedTime is 16; with p at 2.0 the delta
        // is 8.0, rounded to 8. Writing frameTime into l before this makes the next frame measure
        // from this one.
        val playTimeDelta = (elapsedTime.toDouble() / animator.p).roundToLong()

        val periodicTasks = animator.m
        if (periodicTasks.e()) {
            val elements = periodicTasks.a
            val count = periodicTasks.b
            var deletedCount = 0
            for (i in 0..<count) {
                val element = elements[i] as o4f.a
                o4f.g(animator, element, playTimeDelta)

                // mark the entry as finished so it gets removed below
                element.c = true
            }

            animator.e?.p()

            // move the unfinished entries to the front and clear the freed slots
            val currentCount = periodicTasks.b
            val currentElements = periodicTasks.a
            // Each slot is copied back by the number of flagged entries seen before it, so with c
            // flags [false, true, false] the third entry lands in slot 1. The tail slots are then
            // nulled and b shrinks by the same count.
            for (i in 0..<currentCount) {
                currentElements[i - deletedCount] = currentElements[i]

                if ((currentElements[i] as o4f.a).c) {
                    deletedCount++
                }
            }
            currentElements.fill(null, currentCount - deletedCount, currentCount)

            periodicTasks.b -= deletedCount
        }
        // run animation
        val animationEntry = animator.n
        if (animationEntry != null) {
            animationEntry.g = animator.f
            o4f.g(animator, animationEntry, playTimeDelta)
            animator.o(animationEntry.d)

            if (animationEntry.d == 1f) {
                // the animation has finished
                animator.n = null
            }
            animator.n()
        }
    }
}
