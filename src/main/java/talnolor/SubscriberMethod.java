/*
 * Describes one event-bus subscriber method: the reflected method, the event type it takes, its
 * thread mode, priority and sticky flag. Equality is decided by a lazily built string key, while
 * hashing uses the reflected method.
 */
package talnolor;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Class<?> eventType;
    public final Method method;
    public String methodString;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the key once per instance, as declaring class, '#', method name, '(' and event type
     * name. For example, onEvent in Foo taking String gives Foo#onEvent(java.lang.String. The
     * method is synchronized, so concurrent callers cannot build the key twice.
     */
    public final synchronized void buildMethodString() {
        if (this.methodString == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodString = sb.toString();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Both keys are built before comparing. Thread mode, priority and sticky play no part, so
        // two entries that differ only in those are equal.
        if (other instanceof SubscriberMethod) {
            buildMethodString();
            SubscriberMethod subscriberMethod = (SubscriberMethod) other;
            subscriberMethod.buildMethodString();
            return this.methodString.equals(subscriberMethod.methodString);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Method.hashCode depends only on the declaring class and method name. Both are part of
        // the equality key, so equal instances always have equal hashes.
        return this.method.hashCode();
    }
}
