/*
 * Base for lifecycle-bound event listeners. Subclasses handle messages and closing, and the
 * constructor wraps the lifecycle source in an observer that carries the retained flag.
 */
package talnolor;

@SerializerAnnotation
public abstract class BaseSubscriber implements EventListener {
    public final boolean retained;
    public final ObserverWrapper wrapper;

    public BaseSubscriber(LifecycleSource lifecycleOwner, boolean retained) {
        this.retained = retained;
        this.wrapper = new ObserverWrapper(new SubscriberObserver(lifecycleOwner), retained);
    }

    public abstract void onClose();

    public abstract void onEvent(EventBus.Message message);
}
