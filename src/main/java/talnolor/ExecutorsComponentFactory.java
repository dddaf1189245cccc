/*
 * Firebase component factory that returns whatever ExecutorsRegistrar.a builds from the given
 * component container.
 */
package talnolor;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return ExecutorsRegistrar.a(container);
    }
}
