/*
 * Asks the shared connection configuration repository to update only its line-network
 * configuration with default options.
 */
package talnolor

class LineNetworkOverviewRefresh {

   suspend fun refresh() {
      val configRepository: ConnectionConfigRepository = AppContainer.connectionConfigRepository()
      configRepository.updateConfigurations(arrayOf(configRepository.lineNetworkConfig), DefaultUpdateOptions)
   }
}
