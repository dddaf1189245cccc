/*
 * Pairs an Executor with an ArrayDeque of Runnables.
 */
package talnolor

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutorQueue(
  val executor: Executor,
) {

  val queue = ArrayDeque<Runnable>()
}
