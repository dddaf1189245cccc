/*
 * Hands an in-memory byte array to the image pipeline. The nested factory makes one fetcher per
 * array. Each fetch copies the bytes into a new buffer, wraps it as a closeable source that uses
 * the options' file system, and returns the result tagged as coming from memory.
 */
package talnolor;

public final class ByteArrayFetcher implements ImageFetcher {
    public final byte[] bytes;
    public final ImageOptions component;

    @Override
    public final Object fetch(Continuation2<? super ImageFetchResult> continuation) {
        // A new buffer on every call means repeated fetches never share a read position.
        Buffer2 buffer = new Buffer2();
        buffer.write(bytes);
        StorageFileSystem fileSystem = component.fileSystem;
        CloseableSource source = new CloseableSource(buffer, fileSystem, null);
        ImageDataSource dataSource = ImageDataSource.MEMORY;
        return new SourceFetchResult(source, null, dataSource);
    }

    public ByteArrayFetcher(byte[] bytes, ImageOptions component) {
        this.bytes = bytes;
        this.component = component;
    }

    public static final class Factory implements ImageFetcher.Factory<byte[]> {
        @Override
        public ImageFetcher create(byte[] bytes, ImageOptions component, ImageLoaderHandle imageLoader) {
            return new ByteArrayFetcher(bytes, component);
        }
    }
}
