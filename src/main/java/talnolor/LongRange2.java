/*
 * Immutable pair of long values set once in the constructor.
 */
package talnolor;

public final class LongRange2 {
	public final long firstValue;
	public final long secondValue;

	public LongRange2(long firstValue, long secondValue, int flags) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}
}
