/*
 * Fills a navigation options builder for a move to destination. It configures an AnimationScope
 * through PageStateFunction(0) and copies its enter and exit values into the options, setting two
 * more option fields to -1. When destination is a d, it may also set a pop-up target and inclusive
 * flag from the controller's graph.
 */
package talnolor

import androidx.navigation.b
import androidx.navigation.c
import androidx.navigation.d
import androidx.navigation.h

class NavOptionsInit(val navController: b, val destination: c) : (Any) -> Any {

    override fun invoke(scope: Any): Any {
        val builder = scope as h
        val animBlock = PageStateFunction(0)
        val anim = AnimationScope()
        animBlock.invoke(anim)
        val enter = anim.enter
        val options = builder.a
        options.f = enter
        options.g = anim.exit
        options.h = -1
        options.i = -1
        val destination = this.destination
        if (destination is d) {
            // Pop up to the graph's start destination unless the current destination's
            // parent is already part of the target's hierarchy.
            val iterator = c.a.b(destination).iterator()
            // The loop stops in one of two ways: when an element equals the c of the controller's
            // current entry, the pop-up fields stay unset; when the elements run out, the pop-up
            // target is set.
            do {
                val hasNext = iterator.hasNext()
                val controller = navController
                if (!hasNext) {
                    val graph = controller.b.g()
                    // Starting at the graph, each step is produced by StartDestinationStep; the
                    // last element reached supplies the target id through its b.e.
                    val startId = generateSequence<c>(graph, StartDestinationStep()).last().b.e
                    val popUpBlock = PopUpToInclusiveBlock()
                    builder.d = startId
                    val popUpOptions = PopUpToOptions()
                    popUpBlock.invoke(popUpOptions)
                    // The inclusive flag is read only after PopUpToInclusiveBlock has configured
                    // the PopUpToOptions instance.
                    builder.e = popUpOptions.inclusive
                    break
                }
                val entry = iterator.next() as c
                val current = controller.b.f()
            } while (entry != current?.c)
        }
        return Unit
    }
}
