/*
 * Captures a button's size, state, icon, icon size, text, description and click handler, then
 * replays them into ButtonBuilder.render when invoked with a Composer.
 */
package talnolor;

public final class ButtonLambda implements TwoArgFunction {
	public final ButtonBuilder builder;
	public final SectionSize size;
	public final SectionState color;
	public final Painter icon;
	public final Float iconSize;
	public final String text;
	public final String description;
	public final NoArgFunction onClick;

	public ButtonLambda(ButtonBuilder buttonBuilder, SectionSize size, SectionState color, Painter icon,
						Float iconSize, String text, String description, NoArgFunction onClick, int flags) {
		this.builder = buttonBuilder;
		this.size = size;
		this.color = color;
		this.icon = icon;
		this.iconSize = iconSize;
		this.text = text;
		this.description = description;
		this.onClick = onClick;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		((Number) obj2).intValue();
		// The Composer comes from the first argument, and the changed flags are the fixed
		// BitMixer.mixBits(1) rather than the unboxed second argument.
		this.builder.render(this.size, color, icon, iconSize, text, this.description, this.onClick, (Composer) obj, BitMixer.mixBits(1));
		return Unit.INSTANCE;
	}
}
