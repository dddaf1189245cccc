/*
 * Combines a coroutine scope with an element sender and exposes a channel end.
 */
package talnolor;

public interface Pipe<E> extends CoroutineScope2, ElementSender<E> {
   ChannelEnd getChannel();
}
