/*
 * Composable callback that renders ListItemHeadline with its stored owner, text, style and avatar
 * config, passing the composer, updated change flags and argCount unchanged.
 */
package talnolor;

public final class TextLambda implements BinaryFunction {
  public final androidx.compose.ui.d owner;
  public final String text;
  public final ListItemInteractConfig style;
  public final AvatarConfig resIds;
  public final int flags;
  public final int argCount;

  public TextLambda(androidx.compose.ui.d owner, String text, ListItemInteractConfig style, AvatarConfig resIds, int flags, int argCount) {
    this.owner = owner;
    this.text = text;
    this.style = style;
    this.resIds = resIds;
    this.flags = flags;
    this.argCount = argCount;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    Composer composer = (Composer) arg;
    // Bit 1 is forced on before the update, so flags 6 become 7.
    int updatedFlags = ChangedFlags.update(this.flags | 1);
    HeadlineListItem.ListItemHeadline(this.owner, this.text, this.style, this.resIds, composer, updatedFlags, this.argCount);
    return Unit.INSTANCE;
  }
}
