/*
 * Each get call builds a new ReceiptFetcher from the networkApi of the component that
 * componentProvider supplies.
 */
package talnolor

class ComponentBoundProvider(
  private val componentProvider: ComponentProvider<NetworkServices>
) : Provider4<ReceiptFetcher> {
  override fun get(): ReceiptFetcher {
    val component = componentProvider.get()
    return ReceiptFetcher(
      component.networkApi
    )
  }
}
