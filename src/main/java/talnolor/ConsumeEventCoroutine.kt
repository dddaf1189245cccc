/*
 * Consumes the pending event and, only when it yields true, awaits showing the route.
 */
package talnolor

suspend fun consumeEventCoroutine(
  eventLiveData: StateHolder,
  screenModel: ConnectionOverviewScreenModel,
  route: String,
) {
  val consumed = eventLiveData.value?.consume()
  val value = consumed as Boolean?
  if (value == true) {
    screenModel.showAndAwait(route)
  }
}
