/*
 * Interface for fetching offers, either directly or in the suspend-function shape that takes a
 * continuation, with a Builder that assembles an OfferClient. The Builder starts from a context
 * with default options or from an existing client builder and collects extra settings. On build it
 * fills any unset store, cache store, locator or cache layer with a default.
 */
package talnolor;

import android.content.Context;

import kotlin.Lazy;

public interface OfferSource {
    final class Builder {

        public final Context context;
        public final ClientConfig.Options config;

        public Lazy<? extends Store> storeLazy;
        public Lazy<? extends CacheStore> clientLazy;
        public final Sentinels.SentinelHolder locator;
        public final CacheLayer cacheLayer;

        public final Extras.Builder settingsBuilder;

        public Builder(Context context) {
            // Keeps the application context of the given context, which lives as long as the
            // process.
            this.context = context.getApplicationContext();
            // A fresh builder starts from the DEFAULT options, no explicit components and an empty
            // extras builder.
            this.config = ClientConfig.Options.DEFAULT;
            this.storeLazy = null;
            this.clientLazy = null;
            this.locator = null;
            this.cacheLayer = null;
            this.settingsBuilder = new Extras.Builder();
        }

        public Builder(OfferClient.Builder builder) {

            this.context = builder.context;
            this.config = builder.config;

            this.storeLazy = builder.storeLazy;
            this.clientLazy = builder.clientLazy;
            this.locator = builder.locator;
            this.cacheLayer = builder.cacheLayer;

            this.settingsBuilder = new Extras.Builder(this.config.extras);
        }

        public final OfferClient build() {
            // A new Extras is built from the collected entries, then a new Options copies every
            // field of this.config except extras.
            final Extras newExtras = new Extras(MapUtils.toImmutableMap(settingsBuilder.entries));
            final ClientConfig.Options config = this.config;
            final ClientConfig.Options newConfig = new ClientConfig.Options(config.fileSystem,
                    config.interceptorContext, config.fetcherContext, config.decoderContext,
                    config.memoryCachePolicy, config.diskCachePolicy, config.networkCachePolicy,
                    config.placeholderFactory, config.errorFactory, config.fallbackFactory,
                    config.sizeResolver, config.scale, config.precision, newExtras);

            // Unset components get Kotlin lazy defaults, so they are not created until first read.
            final Lazy<? extends Store> storeLazy = (this.storeLazy != null)
                    ? this.storeLazy
                    : LazyKt.lazy(new ImageCacheProvider(this));

            final Lazy<? extends CacheStore> clientLazy = (this.clientLazy != null)
                    ? this.clientLazy
                    : LazyKt.lazy(new CacheStoreFactory(1));

            final Sentinels.SentinelHolder locatorCopy = (this.locator != null)
                    ? this.locator
                    : Sentinels.SentinelHolder.DEFAULT_VALUE;

            // When none was set, each build call creates its own CacheLayer, so separately built
            // clients do not share one.
            final CacheLayer cacheLayerCopy = (this.cacheLayer != null)
                    ? this.cacheLayer
                    : new CacheLayer();

            final Context context = this.context;

            // The resolved values go into a new OfferClient.Builder. This builder's fields are
            // never reassigned, so build can be called again.
            return new OfferClient(
                    new OfferClient.Builder(
                            context, newConfig,
                            storeLazy, clientLazy, locatorCopy, cacheLayerCopy
                    )
            );
        }

    }

    ItemProvider2 fetchOffer(ClientConfig config);


    /**
     * The continuation parameter and Object result are the shape of a Kotlin suspend function as
     * seen from Java.
     */
    Object fetchOfferSuspend(ClientConfig config,
                             ContinuationImpl continuation);
}
