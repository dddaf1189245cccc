/*
 * Builds the coroutine Main dispatcher once, in the static initializer, from a fixed list holding
 * a single AndroidDispatcherFactory. The first factory in that list creates the dispatcher and
 * receives the whole list as its argument, and the result is published through the static field.
 */
package talnolor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherHolder {
    public static final MainCoroutineDispatcher mainDispatcher;

    static {
        Object first = null;
        String property = null;
        try {
            // A SecurityException while reading the property leaves it null, and initialization
            // continues.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException securityException) {}
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // Any Throwable while building the iterator surfaces as a ServiceConfigurationError
            // with the same message and cause.
            iterator = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        java.util.List<MainDispatcherFactory> allFactories = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(iterator));
        Iterator factories = allFactories.iterator();
        // The first factory is kept and any others are only walked, so with the single
        // AndroidDispatcherFactory here first is that factory.
        if (factories.hasNext()) {
            first = factories.next();
            if (factories.hasNext()) {
                ((MainDispatcherFactory) first).getClass();
                do {
                    ((MainDispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        MainDispatcherFactory factory = (MainDispatcherFactory) first;
        // An empty list leaves first null, and class initialization then fails with this
        // IllegalStateException.
        if (factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = factory.createDispatcher(allFactories);
    }
}
