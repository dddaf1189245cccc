package talnolor

import java.util.concurrent.CancellationException

/**
 * Maps the values of [source] with [mapper] and emits the outcome as [Resource2] values to the result collector.
 *
 * Before each mapping a loading resource is emitted. It carries the previous result only while
 * the source value is unchanged.
 * If the mapping fails, an error resource with that same data is emitted; cancellation is rethrown.
 */
internal fun <T, R> mapToResourceLatest(
  source: DataFlow<T>,
  mapper: suspend (T) -> R,
): suspend (ResultCollector<Resource2<R>>) -> Unit = { result ->
  var latestSource: T? = null
  var latestData: R? = null
  Flows.collectLatest(source) { value ->
    val cachedData = latestData?.takeIf { value == latestSource }
    // cachedData is present only when value equals the last source that mapped successfully.
    result.emit(Resource2.loading(cachedData))
    val resource = try {
      Resource2.success(mapper(value).also {
        // The cache changes only on success, so a failed mapping keeps the earlier source and
        // data.
        latestSource = value
        latestData = it
      })
    } catch (e: CancellationException) {
      // Without this, the Throwable branch would turn cancellation into an error resource.
      throw e
    } catch (e: Throwable) {
      Resource2.error(e, cachedData)
    }
    result.emit(resource)
  }
}
