/*
 * Wraps a collector so that each emitted subscription configuration is completed from a fallback
 * before being passed on; each field takes the emitted value when it is non-null, otherwise the
 * fallback's.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

  class SubscriptionConfigFlow<T>(
    private val upstream: FlowCollector<T>,
    private val fallbackConfig: MyTripsSubscriptionConfiguration?
  ) : FlowCollector<T> {

    override suspend fun emit(value: T) {
      // The emitted value is assumed to be a MyTripsSubscriptionConfiguration or null; any other type fails this cast.
      val config = value as MyTripsSubscriptionConfiguration?

      val updatedConfig =
        run {
          // When the emitted config lacks a lead time or initial delay and there is no fallback,
          // the whole result becomes null. The two periods may stay null individually.
          val leadTime = config?.leadTimeConfiguration ?: (fallbackConfig ?: return@run null).leadTimeConfiguration
          val initialNotificationDelay = config?.initialNotificationDelayConfiguration ?: (fallbackConfig ?: return@run null).initialNotificationDelayConfiguration
          val refreshPeriod = config?.commuterDefaultPeriod ?: fallbackConfig?.commuterDefaultPeriod
          val refreshMaxPeriod = config?.commuterMaxPeriod ?: fallbackConfig?.commuterMaxPeriod

          MyTripsSubscriptionConfiguration(leadTime, initialNotificationDelay, refreshPeriod, refreshMaxPeriod)
        }

      upstream.emit(updatedConfig as T)
    }

  }
