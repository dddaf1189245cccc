/*
 * Hands the stored location list to the view model's location adder when run.
 */
package talnolor

internal class AddLocationsSuspend(
    private val viewModel: BuyRequestDependencies,
    private val locations: ArrayList<Location>
) {
    suspend fun run() {
        viewModel.locationAdder.add(this.locations)
    }
}
