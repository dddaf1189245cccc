/*
 * Source of separate executor services for each kind of work: callbacks, computation, database,
 * I/O, the main thread and network.
 */
package talnolor;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider2 {
   ExecutorService getCallbackExecutor();

   ExecutorService getComputeExecutor();

   ExecutorService getDatabaseExecutor();

   ExecutorService getIoExecutor();

   ExecutorService getMainExecutor();

   ExecutorService getNetworkExecutor();
}
