/*
 * Each invoke casts the holder's source value to DataSource and returns data().
 */
package talnolor

private class ProviderLazyLambda(private val holder:DataStoreImpl<Any>) : Function0<Any?> {
    override fun invoke(): Any? {
        return (holder.source.value as DataSource).data()
    }
}
