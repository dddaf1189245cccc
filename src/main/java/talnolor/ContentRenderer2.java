/*
 * When called with a Composer, re-runs LiveNavigationOverlayKt.NavigationBackground with the
 * captured BoxScope, modifier and change flags.
 */
package talnolor;

public final class ContentRenderer2 implements TwoArgFunction {
	public final androidx.compose.ui.d modifier;
	public final BoxScope state;
	public final int changed;

	public ContentRenderer2(BoxScope boxScope, androidx.compose.ui.d modifier, int i) {
		this.state = boxScope;
		this.modifier = modifier;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		// Forces the lowest flag bit on before BitMixer.mixBits, so changed 6 becomes 7.
		int i = this.changed | 1;
		LiveNavigationOverlayKt.NavigationBackground(this.state, this.modifier, composer, BitMixer.mixBits(i));
		return Unit.INSTANCE;
	}
}
