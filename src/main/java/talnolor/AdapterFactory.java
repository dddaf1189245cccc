/*
 * Builds the call adapter factories and converter factories for a platform level. The base class
 * returns one default adapter bound to the callback executor and no converters. The API 24
 * subclass puts a future-based adapter before the default one and returns an optional-value
 * converter.
 */
package talnolor;

import android.annotation.TargetApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdapterFactory {
    public List createAdapters(CallbackExecutor executor) {
        return Collections.singletonList(new DefaultCallAdapterFactory(executor));
    }

    public List<? extends Converter.Factory> createTypes() {
        return Collections.EMPTY_LIST;
    }

    @TargetApi(24)
    public static final class Api24AdapterFactory extends AdapterFactory {
        @Override
        public final List createAdapters(CallbackExecutor executor) {
            return Arrays.asList(new CallAdapter.Factory[]{new FutureCallAdapterFactory(), new DefaultCallAdapterFactory(executor)});
        }

        @Override
        public final List<? extends Converter.Factory> createTypes() {
            return Collections.singletonList(new OptionalConverterFactory());
        }
    }
}
