/*
 * Continuation that resumes SharedFlowImpl.collectSuspendImpl for its shared flow; its collector,
 * handler, flow and job fields hold state between resumptions.
 */
package talnolor;

@DebugMetadata(
   c = "kotlinx.coroutines.flow.SharedFlowImpl",
   f = "SharedFlow.kt",
   l = {387, 394, 397},
   m = "collect$suspendImpl"
)
public final class SharedFlowCollector<T> extends ContinuationImpl {
   public FlowCollector2 collector;
   public DeferredRequestHandler handler;
   public SharedFlowImpl flowImpl;
   public Object result;
   public final SharedFlowImpl<T> sharedFlow;
   public int label;
   public CoroutineJob job;

   public SharedFlowCollector(SharedFlowImpl<T> sharedFlow, Continuation2<? super SharedFlowCollector> completion) {
      super((Continuation2) completion);
      this.sharedFlow = sharedFlow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resume rather than a fresh start.
      this.label |= Integer.MIN_VALUE;
      // Passes a null collector and discards the call's result, returning COROUTINE_SUSPENDED
      // whatever the call yields.
      SharedFlowImpl.collectSuspendImpl(this.sharedFlow, null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
