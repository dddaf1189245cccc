/*
 * Composable body lambda for a box: unless Compose lets it skip, it renders SurfaceCard.body in
 * the incoming BoxScope, with a remembered CardBodyContent built from the captured content, theme,
 * header, context and footer as its content.
 */
package talnolor

import android.content.Context

class BodyLevelContent2(
  val content: MutableState,
  val theme: BodyTheme,
  val header: MutableState,
  val context: Context,
  val footer: MutableState,
) : Function3<Any?, Any?, Any?, Unit> {
  override fun invoke(
    scope: Any?,
    composerArg: Any?,
    changedArg: Any?,
  ) {
    val boxScope = scope as BoxScope
    val composer = composerArg as Composer
    var changed = (changedArg as Number).toInt()
    // When the caller left these bits unset, the composer decides them: 4 if it sees the scope as
    // changed, 2 if not.
    if ((changed and 6) == 0) {
      changed = changed or if (composer.changed(boxScope)) 4 else 2
    }
    if ((changed and 0x13) == 18 && composer.isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val currentContext = context
      val currentFooter = footer
      val currentContent = content
      val currentTheme = theme
      val currentHeader = header
      // Only the scope bits (changed and 0xE) are forwarded, with 0x30 added.
      SurfaceCard.body(
        boxScope,
        ComposableLambdas.rememberLambda(
          1395742462,
          CardBodyContent(currentContent, currentTheme, currentHeader, currentContext, currentFooter),
          composer
        ),
        composer,
        changed and 0xE or 0x30
      )
    }
  }
}
