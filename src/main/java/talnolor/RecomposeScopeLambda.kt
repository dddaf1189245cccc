/*
 * Stores every argument of one ItemLayout call, so that call can be replayed later as a
 * (ComposeContext, Int) function.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class RecomposeScopeLambda(
  val variableFirstLine: (ComposeContext, Int) -> Unit,
  val variableSecondLine: ComposableBlock,
  val labelNull: ComposableBlock,
  val labelImportant: ComposableBlock,
  val labelContent: ComposableBlock,
  val scaffold: ComposableBlock,
  val Colors: ComposableBlock,
  val enabled: Boolean,
  val elevation: Float,
  val painter: ComposableBlock,
  val dropdownItems: ComposableBlock,
  val contentPaddingHead: ComposeState,
  val changed: Int,
  val defaults: Int,
) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {
  // Re-runs ItemLayout with the arguments and flags of the original call
  override operator fun invoke(composer: ComposeContext, ignored: Int) {
    // The Int passed to invoke is ignored. Changed gets its lowest bit set by "or 1" before it is
    // normalized, so 6 becomes 7. Defaults is normalized exactly as stored.
    ItemLayout(
      variableFirstLine,
      variableSecondLine,
      labelNull,
      labelImportant,
      labelContent,
      scaffold,
      Colors,
      enabled,
      elevation,
      painter,
      dropdownItems,
      contentPaddingHead,
      composer,
      normalizeChangedFlags(changed or 1),
      normalizeChangedFlags(defaults),
    )
  }
}
