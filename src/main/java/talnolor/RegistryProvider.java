/*
 * Builds the Glide registry on demand by passing the stored component and module list to
 * RegistryInitializer, inside an Android trace section, and refuses re-entrant builds.
 */
package talnolor;

import android.os.Trace;

import java.util.ArrayList;

public final class RegistryProvider implements LazyValue {
    public boolean initializing;
    public final com.bumptech.glide.a glideComponent;
    public final ArrayList moduleList;

    public RegistryProvider(com.bumptech.glide.a glideComponent, ArrayList arrayList, AbstractRequestBase abstractRequestBase) {
        this.glideComponent = glideComponent;
        this.moduleList = arrayList;
    }

    @Override
    public final Object get() {
        // initializing is true only while RegistryInitializer.initialize runs, so a nested get
        // triggered from within it fails immediately instead of recursing.
        if (initializing) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection(TraceLabels.sectionName("Glide registry"));
        initializing = true;
        try {
            return RegistryInitializer.initialize(this.glideComponent, this.moduleList);
        } finally {
            initializing = false;
            Trace.endSection();
        }
    }
}
