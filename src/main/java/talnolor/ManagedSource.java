/*
 * Data source over one path in a storage file system. It opens the path lazily, wraps it through
 * Buffers, caches the result, and on close also closes an optional AutoCloseable. The closed flag
 * and the cached source are read and written under the lock, so once close has run, source and
 * getFileSystem throw IllegalStateException. getPath needs no lock, and getMetadata always returns
 * null.
 */
package talnolor;

public final class ManagedSource implements DataSource2 {
    public boolean closed;
    public ReadableBufferImpl source;
    public final StorageFileSystem fileSystem;
    public final StoragePath path;
    public final String schema;
    public final AutoCloseable autoCloseable;
    /**
     * Guards the closed flag and the cached source; close, source and getFileSystem all
     * synchronize on it.
     */
    public final Object lock;

    public ManagedSource(final StorageFileSystem fileSystem, final StoragePath path, final String schema, final AutoCloseable autoCloseable) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.schema = schema;
        this.autoCloseable = autoCloseable;
        this.lock = new Object();
    }

    @Override
    public final StorageFileSystem getFileSystem() {
        StorageFileSystem fileSystem;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            fileSystem = this.fileSystem;
        }
        return fileSystem;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            // The flag is set before anything is closed, so it stays true even if one of the
            // closes below throws.
            this.closed = true;
            final ReadableBufferImpl source = this.source;
            if (source != null) {
                // A RuntimeException propagates and skips closing the AutoCloseable, while checked
                // exceptions are swallowed so closing continues.
                try {
                    source.close();
                }
                catch (final RuntimeException cause) {
                    throw cause;
                }
                catch (final Exception ex) {}
            }
            final AutoCloseable autoCloseable = this.autoCloseable;
            if (autoCloseable != null) {
                // Same policy as above: runtime exceptions propagate and checked exceptions are
                // ignored.
                try {
                    CloseUtils.close(autoCloseable);
                }
                catch (final RuntimeException cause2) {
                    throw cause2;
                }
                catch (final Exception ex2) {}
            }
            final Unit a = Unit.INSTANCE;
        }
    }

    @Override
    public final DataSource2.Metadata getMetadata() {
        // No metadata is provided, so callers get null.
        return null;
    }

    @Override
    public final StoragePath getPath() {
        return this.path;
    }

    @Override
    public final ReadableBuffer source() {
        ReadableBufferImpl source;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            source = this.source;
            if (source == null) {
                // The first call opens the path through the file system and caches the wrapped
                // result, and later calls return that same instance until close.
                return this.source = Buffers.wrap(this.path.openSource(this.fileSystem));
            }
        }
        return source;
    }
}
