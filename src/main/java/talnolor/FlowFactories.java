/*
 * Static factories for animation specs whose last int argument is a bit mask: each set bit
 * replaces the matching earlier argument with a default. buildFlow instead runs a setup function
 * on a fresh builder.
 */
package talnolor;

public final class FlowFactories {
	// Bits of i flag which arguments fall back to their defaults
	public static TimedSpec createReverseFlow(ValueSource valueSource, long j, int i) {
		PlayMode playMode = PlayMode.Reverse;
		// e.g. i = 6 sets both bits and gives Restart with the long forced to 0, while i = 0 keeps
		// Reverse and the given long.
		if ((i & 2) != 0) {
			playMode = PlayMode.Restart;
		}
		if ((i & 4) != 0) {
			j = 0;
		}
		return new TimedSpec(valueSource, playMode, j);
	}

	public static final <T> SequenceFlow<T> buildFlow(UnaryFunction<? super SequenceFlow.Builder<T>, Unit> unaryFunction) {
		// SequenceFlow reads the builder only after the function returns, so all setup must happen
		// inside that call.
		SequenceFlow.Builder builder = new SequenceFlow.Builder<>();
		((UnaryFunction) unaryFunction).invoke(builder);
		return new SequenceFlow<>(builder);
	}

	public static SpringSpec createSpring(float f, Object obj, int i) {
		float f2;
		Object obj2;
		// Bit 2 defaults the float to 1500 and bit 4 the object to null; the first spring value is
		// always 1.0.
		if ((i & 2) != 0) {
			f2 = 1500.0f;
		} else {
			f2 = f;
		}
		if ((i & 4) != 0) {
			obj2 = null;
		} else {
			obj2 = obj;
		}
		return new SpringSpec(1.0f, f2, obj2);
	}

	public static SheetCache createTween(int i, int i2, FloatConverter floatConverter, int i3) {
		int i4;
		int i5;
		FloatConverter floatConverter2;
		// Bits 1, 2 and 4 default the arguments to 300, 0 and LinearEasing, so i3 = 5 yields
		// SheetCache(300, i2, LinearEasing).
		if ((i3 & 1) != 0) {
			i4 = 300;
		} else {
			i4 = i;
		}
		if ((i3 & 2) != 0) {
			i5 = 0;
		} else {
			i5 = i2;
		}
		if ((i3 & 4) != 0) {
			floatConverter2 = LinearEasing.INSTANCE;
		} else {
			floatConverter2 = floatConverter;
		}
		return new SheetCache(i4, i5, floatConverter2);
	}
}
