/*
 * Chains two OkHttpClient.Builder setup steps on the same builder: configure runs first, then
 * rssChannelLoader.
 */
package talnolor

import okhttp3.OkHttpClient

class ProductFileReader(private val configure:UnaryFunction<OkHttpClient.Builder, Unit>, private val rssChannelLoader:RssChannelLoader) :UnaryFunction<OkHttpClient.Builder, Unit> {
    override fun invoke(builder:OkHttpClient.Builder) {
        this.configure.invoke(builder)
        this.rssChannelLoader.invoke(builder)
    }
}
