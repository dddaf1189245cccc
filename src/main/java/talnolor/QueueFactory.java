/*
 * Builds a TaskQueue from one config. The cache comes from its capacity, store, name and logger,
 * and the timing from its timeout, interval and delay.
 */
package talnolor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class QueueFactory {
   public TaskQueue createQueue(QueueConfig conf) {
      CacheHolder cache = new CacheHolder(conf.capacity, conf.store, conf.name, conf.logger);
      // A new single-thread executor is created for each queue, so the tasks of one queue run one
      // at a time.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      TaskQueue.Timing timing = new TaskQueue.Timing(conf.timeout, conf.interval, conf.delay);
      return new TaskQueue(cache, conf.listener, timing, conf.policy, conf.logger, executor);
   }
}
