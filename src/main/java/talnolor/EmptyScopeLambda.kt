/*
 * Shared function object that accepts a SemanticsScope and does nothing with it.
 */
package talnolor

internal object EmptyScopeLambda : (SemanticsScope) -> Unit {
   override fun invoke(receiver: SemanticsScope) {
      // do nothing
   }
}
