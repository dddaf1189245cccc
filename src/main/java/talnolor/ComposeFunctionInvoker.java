/*
 * Captures every argument of a dashboard widget call so the composable can be invoked again later
 * with a Composer. invoke ignores its second argument, casts the first to Composer and forwards
 * the stored values to DashboardWidgetKt.showWidget, then returns Unit.
 */
package talnolor;

import java.util.List;

public final class ComposeFunctionInvoker implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final WidgetState state;
    public final String title;
    public final NoArgFunction onClick;
    public final List items;
    public final String subtitle;
    public final String label;
    public final NoArgFunction leadingIcon;
    public final NoArgFunction trailingIcon;
    /**
     * Change bits from the captured call; invoke sets bit 0 before it mixes them.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged, unlike changedFlags.
     */
    public final int defaultFlags;

    public ComposeFunctionInvoker(androidx.compose.ui.d modifier,
                                  WidgetState state,
                                  String title,
                                  NoArgFunction onClick,
                                  List items,
                                  String subtitle,
                                  String label,
                                  NoArgFunction leadingIcon,
                                  NoArgFunction trailingIcon,
                                  int changedFlags,
                                  int defaultFlags) {
      this.modifier = modifier;
      this.state = state;
      this.title = title;
      this.onClick = onClick;
      this.items = items;
      this.subtitle = subtitle;
      this.label = label;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
      // Passing anything other than a Composer here throws ClassCastException.
      Composer composer = (Composer)composerArg;
    // changedFlags | 1 forces the lowest bit on, so 4 becomes 5 and 5 stays 5, before BitMixer
    // transforms the value.
    DashboardWidgetKt.showWidget(this.modifier, this.state, this.title, this.onClick, this.items, this.subtitle, this.label, this.leadingIcon, this.trailingIcon, composer, BitMixer.mixBits(changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
