/*
 * Shared single instance of the base worker factory with nothing added.
 */
package talnolor;

public final class DefaultWorkerFactory extends BaseWorkerFactory {
   public static final DefaultWorkerFactory INSTANCE = new DefaultWorkerFactory();
}
