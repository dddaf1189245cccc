/*
 * Holds an animated float state and a coroutine scope, plus a mutable cached id that starts as
 * null.
 */
package talnolor;

public final class RequestParams2 {
  public final AnimatedFloatState client;
  public final CoroutineScope2 viewTarget;

  public Integer cachedId;

  public RequestParams2(AnimatedFloatState client, CoroutineScope2 viewTarget) {
    this.client = client;
    this.viewTarget = viewTarget;
  }
}
