/*
 * Immutable int pair with value equality and a "[first, second]" text form. BY_SECOND orders pairs
 * by their second value only.
 */
package talnolor;

import java.util.Comparator;

public final class IntPair4 {
	public final int first;
	public final int second;

	public static final Comparator BY_SECOND = new Comparator() {
		@Override
		public final int compare(Object o, Object o2) {
			IntPair4 intPair = (IntPair4) o;
			IntPair4 intPair2 = (IntPair4) o2;
			// Pairs with equal second values compare as 0 whatever their first values, so [1, 5]
			// and [9, 5] compare as 0.
			return intPair.second - intPair2.second;
		}
	};

	public IntPair4(int i, int i2) {
		this.first = i;
		this.second = i2;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != null && obj.getClass() == IntPair4.class) {
			IntPair4 intPair = (IntPair4) obj;
			return this.second == intPair.second && this.first == intPair.first;
		}
		return false;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("[");
		sb.append(this.first);
		sb.append(", ");
		// Appends second and then the closing bracket, so first 3 and second 7 give "[3, 7]".
		return IntStringBuilderAppender.appendTail(this.second, "]", sb);
	}
}
