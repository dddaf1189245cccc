package talnolor

import talnolor.bd
import talnolor.tk9

/**
 * Invoked as a suspend function, so it only runs inside a coroutine.
 */
class AnchoredDragCoroutine2 constructor(private val block : AnchoredDragCoroutine, private val state : bd<Any>) {



    // Runs the block again with the latest anchors whenever they change
    suspend operator fun invoke() {
      tk9.a({ state.e() }) { anchors -> block.invoke(state.n, anchors) }
    }



}
