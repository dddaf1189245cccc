/*
 * Gives read access to the first size bytes of a shared buffer holder. It keeps a clone of the
 * shared reference and releases that clone on close. Every method is synchronized, and size,
 * getByte and read call ensureOpen first, which throws ClosedException once the reference is no
 * longer valid.
 */
package talnolor;

public final class ClosableByteBuffer implements ByteSource2 {
    public SharedReference<ByteBufferHolder2> sharedBuffer;
    public final int size;

    public ClosableByteBuffer(ReferenceSource sharedByteBuffer, int i) {
        // size must lie between 0 and the holder's size, inclusive. For example, a 64-byte holder
        // accepts 0 through 64 and rejects -1 or 65.
        if (!(i >= 0 && i <= ((ByteBufferHolder2) sharedByteBuffer.get()).getSize())) {
            throw new IllegalArgumentException();
        }
        // The clone is stored instead of the passed reference, and only this clone is released by
        // close.
        this.sharedBuffer = sharedByteBuffer.clone();
        this.size = i;
    }

    public final synchronized void ensureOpen() {
        if (isClosed()) {
            throw new ByteSource2.ClosedException("Invalid bytebuf. Already closed");
        }
    }

    @Override
    public final synchronized void close() {
        SharedReference.closeSafely(this.sharedBuffer);
        this.sharedBuffer = null;
    }

    @Override
    public final synchronized boolean isClosed() {
        return !SharedReference.isValid(this.sharedBuffer);
    }

    @Override
    public final synchronized int size() {
        ensureOpen();
        return this.size;
    }

    @Override
    public final synchronized byte getByte(int i) {
        ensureOpen();
        // Valid indexes satisfy 0 <= i < size. With size 10, index 9 is read and index 10 throws.
        if (!(i >= 0)) {
            throw new IllegalArgumentException();
        }
        if (!(i < this.size)) {
            throw new IllegalArgumentException();
        }
        SharedReference<ByteBufferHolder2> sharedReference = this.sharedBuffer;
        return sharedReference.get().readByte(i);
    }

    @Override
    public final synchronized int read(byte[] bytes, int i, int i2, int i3) {
        ensureOpen();
        // Only the end of the source range is checked: start i plus count i3 must not exceed size.
        // For example, 8 + 3 with size 10 throws.
        if (!(i + i3 <= this.size)) {
            throw new IllegalArgumentException();
        }
        SharedReference<ByteBufferHolder2> sharedReference = this.sharedBuffer;
        return sharedReference.get().readBytes(bytes, i, i2, i3);
    }
}
