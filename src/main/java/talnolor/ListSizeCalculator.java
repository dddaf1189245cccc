/*
 * Reports an item's size by casting it to ByteSource2; other types throw ClassCastException.
 */
package talnolor;

public final class ListSizeCalculator implements SizeCalculator {

	@Override
	public final int sizeOf(Object user) {
		return ((ByteSource2) user).size();
	}
}
