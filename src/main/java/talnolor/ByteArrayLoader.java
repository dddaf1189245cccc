/*
 * Turns a byte array into another data type through a pluggable decoder so that it can be served
 * as a load request. buildLoadData keys each request by a ByteArrayKey built from the array and
 * pairs that key with a ByteArrayFetcher holding the same array and this loader's decoder. When
 * the fetcher is asked for data, it decodes at once and hands the result to the callback. The two
 * factories differ only in the decoder they wire in, giving ByteBuffer or InputStream data.
 */
package talnolor;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final ByteArrayDecoder<Data> decoder;

    public ByteArrayLoader(final ByteArrayDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public final boolean handles(Object o) {
        // Any argument is accepted once the cast succeeds; a value that is not a byte[] throws
        // ClassCastException from this cast.
        byte[] value = (byte[])o;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object o, int i, int i2, Options options) {
        final byte[] source = (byte[]) o;
        // The key is built from the array alone; width, height and options play no part in it.
        final ByteArrayKey signature = new ByteArrayKey(source);
        return new ModelLoader.LoadData<>(signature, new ByteArrayFetcher<>(source, this.decoder));
    }

    public static final class ByteArrayFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public final ModelLoader<byte[], ByteBuffer> build(final LoaderContext loaderContext) {
            Object byteBufferDecoder = new ByteBufferDecoder();
            byteBufferDecoder = new ByteArrayLoader<ByteBuffer>((ByteArrayDecoder)byteBufferDecoder);
            return (ModelLoader<byte[], ByteBuffer>)byteBufferDecoder;
        }
    }

    public static final class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public final ModelLoader<byte[], InputStream> build(final LoaderContext loaderContext) {
            Object inputStreamDecoder = new InputStreamDecoder();
            inputStreamDecoder = new ByteArrayLoader<InputStream>((ByteArrayDecoder)inputStreamDecoder);
            return (ModelLoader<byte[], InputStream>)inputStreamDecoder;
        }
    }

    public static final class ByteArrayFetcher<Data> implements AsyncRequest<Data> {
        public final byte[] bytes;
        public final ByteArrayDecoder<Data> decoder;

        public ByteArrayFetcher(final byte[] bytes, final ByteArrayDecoder<Data> decoder) {
            this.bytes = bytes;
            this.decoder = decoder;
        }

        @Override
        public final Class<Data> getValueType() {
            return this.decoder.getDataClass();
        }

        @Override
        public final void request(final RequestPriority requestPriority, final AsyncRequest.Callback2<? super Data> callback2) {
            // Decoding runs synchronously inside request on the caller's thread, and the priority
            // is ignored; an exception thrown by decode propagates out of request instead of
            // reaching the callback.
            callback2.onSuccess(this.decoder.decode(this.bytes));
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final DataSource getStatus() {
            return DataSource.LOCAL;
        }

        @Override
        public final void prepare() {
        }
    }

    public interface ByteArrayDecoder<Data> {
        Data decode(final byte[] bytes);

        Class<Data> getDataClass();
    }
}
