package talnolor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Adapts a call into another return type. Instances are created by a {@link Factory}.
 */
public interface ResponseCallAdapter<R, T> {
    Type getResponseType();

    Object adapt(ServiceCall call);

    /**
     * Returns an adapter for the given return type and annotations.
     */
    abstract class Factory {
        public abstract ResponseCallAdapter get(Type returnType, Annotation[] annotations);
    }
}
