/*
 * Glide model loader for java.net.URL that wraps each URL in a GlideUrl and hands loading to a
 * GlideUrl-to-InputStream loader obtained from the multi-model factory. The nested factory builds
 * that delegate.
 */
package talnolor;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.urlLoader = modelLoader;
    }

    public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UrlModelLoader(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    @Override
    public final boolean handles(Object model) {
        // Every URL is accepted; a model of any other type makes this cast throw
        // ClassCastException.
        URL url = (URL) model;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int i, int i2, Options options) {
        URL url = (URL) model;
        return this.urlLoader.buildLoadData(new GlideUrl(url), i, i2, options);
    }
}
