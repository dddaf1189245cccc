package talnolor

import java.util.concurrent.CancellationException

/**
 * Maps the values of [source] with [mapper] and emits the outcome as [ResourceState] values to the result collector.
 *
 * Before each mapping a loading resource is emitted. It carries the previous result only while
 * the source value is unchanged.
 * If the mapping fails, an error resource with that same data is emitted; cancellation is rethrown.
 */
internal fun <T, R> mapToResourceLatest(
  source: DataFlow<T>,
  mapper: suspend (T) -> R,
): suspend (ResultCollector<ResourceState<R>>) -> Unit = { result ->
  var latestSource: T? = null
  var latestData: R? = null
  Flows.collectLatest(source) { value ->
    val cachedData = latestData?.takeIf { value == latestSource }
    // cachedData is present only when value equals the last source that mapped successfully.
    result.emit(ResourceState.loading(cachedData))
    val resource = try {
      ResourceState.success(mapper(value).also {
        // The cache changes only on success, so a failed mapping keeps the earlier source and
        // data.
        latestSource = value
        latestData = it
      })
    } catch (e: CancellationException) {
      // Without this, the Throwable branch would turn cancellation into an error resource.
      throw e
    } catch (e: Throwable) {
      ResourceState.error(e, cachedData)
    }
    result.emit(resource)
  }
}
