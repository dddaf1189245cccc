/*
 * Builds a ticket component on each get call. It takes the Android Context from the instance
 * factory, gets the time provider, ticket use cases, multiplex provider and image loader from
 * their providers, and uses the default zone ID. It passes all of these to a new
 * TicketComponentImpl. A cast throws if a factory yields another type.
 */
package talnolor

import android.content.Context
import java.time.ZoneId

public class TicketModuleProvider(
    private val context: InstanceFactory,
    private val timeProvider: TimeProviderFactory,
    private val ticketUseCases: TicketUseCasesFactory,
    private val multiplexProvider: DependencyProvider<MultiplexProvider>,
    private val imageLoader: DependencyProvider<TicketImageLoader>
) : Provider2 {
    override fun get(): Any {
        val context: Context = this.context.instance as Context
        val internalFlowProvider: TimeProvider = this.timeProvider.get() as TimeProvider
        val tz: ZoneId = DefaultZoneIdSupplier.defaultZoneId()
        val repository: TicketUseCases = this.ticketUseCases.get() as TicketUseCases
        val internalEventsProvider: MultiplexProvider = this.multiplexProvider.get()
        val imageLoader: TicketImageLoader = this.imageLoader.get()
        TicketComponentFactory()
        // The constructor takes the repository first and the context second, which is not the
        // order of this class's fields.
        return TicketComponentImpl(repository, context, internalFlowProvider, tz, internalEventsProvider, imageLoader)
    }
}
