/*
 * Creates one static cached thread pool when the class loads, alongside an instance executor field
 * that starts as null.
 */
package talnolor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService SHARED_EXECUTOR = Executors.newCachedThreadPool();
    public ExecutorService executor;
}
