/*
 * One-element float vector used as a SmoothValueBuffer. Index 0 reads and writes the single value;
 * any other index reads as 0 and ignores writes. Equality and the hash depend only on value.
 */
package talnolor;

public final class FloatVector1D extends SmoothValueBuffer {
	public final int size;

	public float value;

	@Override
	public int size() {
		return size;
	}

	@Override
	public float getValue(
			final int n) {

		float ret = 0.0f;
		if (n == 0) {
			ret = value;
		}
		return ret;
	}

	@Override
	public void setValue(
			final float f,
			final int n) {

		if (n == 0) {
			value = f;
		}

	}

	@Override
	public SmoothValueBuffer copy() {
		// copy returns a new zero vector, not one holding the current value.
		return new FloatVector1D(0.0f);
	}

	@Override
	public void clear() {
		value = 0.0f;
	}

	public FloatVector1D(final float f) {
		super();
		value = f;
		size = 1;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean ret;
		if (obj instanceof FloatVector1D) {
			// Equal only to another FloatVector1D whose value compares == to this one.
			ret = ((FloatVector1D)obj).value == value;
		}
		else {
			ret = false;
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(value);
	}

	@Override
	public String toString() {
		return "AnimationVector1D: value = " + value;
	}
}
