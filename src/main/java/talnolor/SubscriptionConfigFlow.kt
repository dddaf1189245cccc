package talnolor

import kotlinx.coroutines.flow.FlowCollector

  class SubscriptionConfigFlow<T>(
    private val upstream: FlowCollector<T>,
    private val fallbackConfig: PushConfig?
  ) : FlowCollector<T> {

    override suspend fun emit(value: T) {
      // The emitted value is assumed to be a PushConfig or null; any other type fails this cast.
      val config = value as PushConfig?

      val updatedConfig =
        run {
          // Lead time and initial delay must come from the value or the fallback; if both are
          // missing, null is emitted instead of a partial config.
          val leadTime = config?.leadTime ?: (fallbackConfig ?: return@run null).leadTime
          val initialNotificationDelay = config?.initialNotificationDelay ?: (fallbackConfig ?: return@run null).initialNotificationDelay
          // The refresh periods may stay null when neither config has them.
          val refreshPeriod = config?.commuterDefaultPeriod ?: fallbackConfig?.commuterDefaultPeriod
          val refreshMaxPeriod = config?.commuterMaxPeriod ?: fallbackConfig?.commuterMaxPeriod

          PushConfig(leadTime, initialNotificationDelay, refreshPeriod, refreshMaxPeriod)
        }

      upstream.emit(updatedConfig as T)
    }

  }
