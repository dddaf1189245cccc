/*
 * Turns an in-memory ByteBuffer into an image fetch result. The nested factory builds a fetcher
 * from the raw data object and the options, and a() wraps the buffer as a buffered source tagged
 * as coming from memory.
 */
package talnolor;

import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements Fetcher {
	public final ByteBuffer buffer;
	public final ImageOptions options;

	public static final class ByteBufferFactory implements Fetcher.Factory<ByteBuffer> {
		@Override
		public final Fetcher a(Object obj, ImageOptions imageOptions, LoaderContext loaderContext) {
			return new ByteBufferFetcher((ByteBuffer) obj, imageOptions);
		}
	}

	public ByteBufferFetcher(ByteBuffer byteBuffer, ImageOptions imageOptions) {
		this.buffer = byteBuffer;
		this.options = imageOptions;
	}

	@Override
	public final Object a(Continuation2<? super FetchResult> continuation) {
		// The bytes are read through ByteBufferSource, and the options' fileSystem and a
		// MetadataSupplier over the same buffer travel with the source.
		CloseableSource closeableSource = new CloseableSource(SourceBuffers.buffer(new ByteBufferSource(buffer)), options.fileSystem,
				new MetadataSupplier(buffer));
		// The result is returned directly without suspending, with null in the second slot.
		return new SourceFetchResult(closeableSource, null, DataSourceKind.MEMORY);
	}
}
