/*
 * Callable that checks a worker wrapper's WorkSpec, combining the work's state with its computed
 * next run time.
 */
package talnolor;

import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.Callable;

public final class WorkStatusCallable implements Callable {
   public final WorkerWrapper holder;

   public WorkStatusCallable(WorkerWrapper holder) {
      this.holder = holder;
   }

   // True when the work is not enqueued or is not due to run yet.
   @Override
   public final Object call() {
      WorkerWrapper wrapper = this.holder;
      WorkSpec workSpec = wrapper.workSpec;
      if (workSpec.state != WorkInfo.State.ENQUEUED) {
         String tag = WorkerWrapperTags.TAG;
         WorkLogger.get().getClass();
         return Boolean.TRUE;
      }

      // Only periodic or backed-off work is gated on time; enqueued one-time work without backoff
      // goes straight to FALSE.
      if (workSpec.isPeriodic() || workSpec.isBackedOff()) {
         wrapper.clock.getClass();
         // Compares wall-clock time to the next run time: with the next run at 10000 ms and now at
         // 9000 ms the result is TRUE, while at 10000 ms it falls through to FALSE.
         if (System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
            WorkLogger logger = WorkLogger.get();
            String tag = WorkerWrapperTags.TAG;
            logger.getClass();
            return Boolean.TRUE;
         }
      }

      return Boolean.FALSE;
   }
}
