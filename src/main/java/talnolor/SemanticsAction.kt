/*
 * Returns a semantics block that stores the given tag in the scope through SemanticsHelper.
 */
package talnolor

fun SemanticsAction(
  tag: Int,
): (SemanticsScope) -> Unit = { scope ->
  SemanticsHelper.setValue(scope, IntPair2(1, tag))
}
