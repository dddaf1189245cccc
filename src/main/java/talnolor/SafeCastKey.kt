/*
 * Coroutine context key for a subtype E of a base element B, with a safeCast that yields E or
 * null.
 */
package talnolor

internal abstract class SafeCastKey<B : CoroutineContext2.Element2, E : B>(
    baseKey: CoroutineContext2.Key2<B>,
    val safeCast: (CoroutineContext2.Element2) -> E?
) : CoroutineContext2.Key2<E> {

  /**
   * Nested keys resolve to the first base that is not a SafeCastKey.
   */
  val topKey: CoroutineContext2.Key2<*> = when (baseKey) {
    is SafeCastKey<*, *> -> baseKey.topKey
    else -> baseKey
  }
}
