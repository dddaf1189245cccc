/*
 * Holds the suspended state of getSubscriptions between its two suspension points, so the call can
 * resume where it paused.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "de.rendavia.mobileservice.subsciptions.SubscriptionRequestHandlerImpl", f = "SubscriptionRequestHandlerImpl.kt", l = {58, 59}, m = "getSubscriptions")
public final class GetSubscriptionsContinuation extends ContinuationImpl {
   public Object result;
   public final SubscriptionRequestHandlerImpl handler;
   public int labelBits;
   public HttpResponse response;

   public GetSubscriptionsContinuation(SubscriptionRequestHandlerImpl handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      // Stores the value delivered on resumption so the resumed call can read it.
      this.result = result;
      // Setting the sign bit marks this as a resumption, so getSubscriptions reuses this
      // continuation instead of creating a new one.
      this.labelBits |= Integer.MIN_VALUE;
      return this.handler.getSubscriptions(this);
   }
}
