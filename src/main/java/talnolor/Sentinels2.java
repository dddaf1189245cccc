/*
 * Each marker is a single shared TagWrapper instance that carries a readable name, and LOCK is a
 * plain shared Object.
 */
package talnolor;

/**
 * Shared marker values and an index bounds check.
 */
public final class Sentinels2 {

    public static final Object LOCK = new Object();

    public static final TagWrapper NULL_MARKER = new TagWrapper("NULL");

    public static final TagWrapper UNINITIALIZED_MARKER = new TagWrapper("UNINITIALIZED");
    public static final TagWrapper DONE_MARKER = new TagWrapper("DONE");

    public static final void checkIndex(int index, int size) {
        // Valid indices run from 0 to size minus 1; for example, checkIndex(3, 3) throws, and any
        // index throws when size is 0.
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ")");
    }
}
