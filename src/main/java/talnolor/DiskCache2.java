/*
 * Adapts LruDiskStore to the CacheStore interface. Each caller key is hashed to a SHA-256 hex
 * string before it reaches the store, so any key maps to a fixed-length entry name. EditorImpl and
 * SnapshotImpl wrap the store's editor and snapshot. Committing an editor yields a snapshot, and a
 * snapshot can be turned back into an editor; both steps run while the store's lock is held. Every
 * lookup returns null whenever the store provides no editor or snapshot.
 */
package talnolor;

public final class DiskCache2 implements CacheStore {
    public final CacheFileSystem fileSystem;
    /**
     * Each DiskCache2 creates and owns its own store from the given size limit, cleanup
     * dispatcher, file system and directory.
     */
    public final LruDiskStore cache;

    public DiskCache2(long maxSize, CleanupDispatcher cleanupDispatcher, CacheFileSystem fileSystem, FilePath cacheLocation) {
        this.fileSystem = fileSystem;
        this.cache = new LruDiskStore(maxSize, cleanupDispatcher, fileSystem, cacheLocation);
    }

    @Override
    public BaseFileSystem getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public DiskCache2.EditorImpl edit(String key) {
        ByteSequence empty = ByteSequence.EMPTY;
        // The digest is always 64 hex characters whatever the key's length, and the same key
        // always maps to the same entry.
        key = ByteSequence.Companion.encodeUtf8(key).digest("SHA-256").hex();
        LruDiskStore.Editor editor = this.cache.edit(key);
        if (editor != null) {
            return new EditorImpl(editor);
        }
        // Null means the store gave no editor for this hashed key.
        return null;
    }

    @Override
    public DiskCache2.SnapshotImpl openSnapshot(String key) {

        ByteSequence empty = ByteSequence.EMPTY;
        key = ByteSequence.Companion.encodeUtf8(key).digest("SHA-256").hex();
        // Null when the store has no readable entry for the hashed key.
        LruDiskStore.Snapshot snapshot = this.cache.get(key);
        if (snapshot != null) {
            return new SnapshotImpl(snapshot);
        }
        return null;
    }

    public static final class EditorImpl implements CacheStore.Editor {
        public final LruDiskStore.Editor entry;

        public EditorImpl(LruDiskStore.Editor entry) {
            this.entry = entry;
        }

        /**
         * Commits this edit and returns a snapshot of the entry, or null if it cannot
         * currently be read.
         */
        @Override
        public final DiskCache2.SnapshotImpl getSnapshot() {
            LruDiskStore.Editor entry = this.entry;
            LruDiskStore directoryCache = entry.outer;
            // Committing and re-reading happen inside one block on the store's lock, so other code
            // that takes the same lock cannot run between them.
            synchronized (directoryCache.lock) {
                // true commits the edit; abort passes false to discard it.
                entry.complete(true);
                // The key stored on the entry is already the hashed form, so it is passed to get
                // without hashing it again.
                LruDiskStore.Snapshot snapshot = directoryCache.get(entry.entry.key);
                SnapshotImpl simpleSnapshot = snapshot != null ? new SnapshotImpl(snapshot) : null;
                return simpleSnapshot;
            }
        }

        @Override
        public void abort() {
            entry.complete(false);
        }
    }

    public static final class SnapshotImpl implements CacheStore.Snapshot {
        public final LruDiskStore.Snapshot snapshot;

        public SnapshotImpl(LruDiskStore.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public void close() {
            this.snapshot.close();
        }

        @Override
        public FilePath getData() {
            LruDiskStore.Snapshot snapshot = this.snapshot;
            // Once a snapshot is closed, its file paths are refused with IllegalStateException.
            if (snapshot.closed) {
                throw new IllegalStateException("snapshot is closed");
            } else {
                // Index 1 of the entry's clean files is returned as the data file, and getMetadata
                // uses index 0.
                return snapshot.entry.cleanFiles.get(1);
            }
        }

        @Override
        public FilePath getMetadata() {
            LruDiskStore.Snapshot snapshot = this.snapshot;
            if (snapshot.closed) {
                throw new IllegalStateException("snapshot is closed");
            } else {
                return snapshot.entry.cleanFiles.get(0);
            }
        }

        /**
         * Closes this snapshot and opens an editor for its entry, or returns null if none
         * could be opened.
         */
        @Override
        public DiskCache2.EditorImpl edit() {
            LruDiskStore.Snapshot snapshot = this.snapshot;
            LruDiskStore directoryCache = snapshot.outer;
            synchronized (directoryCache.lock) {
                // The snapshot is closed inside the lock before the editor is requested, so this
                // snapshot is no longer usable afterwards.
                snapshot.close();
                // The entry's stored key is already hashed, so it is passed straight to the store.
                LruDiskStore.Editor editor = directoryCache.edit(snapshot.entry.key);
                EditorImpl simpleEditor = editor != null ? new EditorImpl(editor) : null;
                return simpleEditor;
            }
        }
    }
}
