/*
 * Writes a Boolean into one of two shared settings picked by kind: 0 sets ToggleStyleSet.TOGGLE
 * and any other value sets ToggleStyle.SELECTED.
 */
package talnolor;

public final class BooleanSetter implements UnaryFunction {
	public final int kind;

	public BooleanSetter(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		Boolean bool = (Boolean) obj;
		// Unboxing here makes a null argument throw before either setting is written.
		bool.booleanValue();
		switch (i) {
			case 0:
				ToggleStyleSet.TOGGLE.set(bool);
				return Unit.INSTANCE;
			default:
				ToggleStyle.SELECTED.set(bool);
				return Unit.INSTANCE;
		}
	}
}
