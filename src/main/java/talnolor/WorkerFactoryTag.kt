/*
 * Holds one WorkerFactory log tag, built once with WorkLogger's prefix.
 */
package talnolor

object WorkerFactoryTag {
    val TAG: String = WorkLogger.tagWithPrefix("WorkerFactory")
}
