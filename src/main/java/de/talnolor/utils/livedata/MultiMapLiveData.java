/*
 * Derives one value from several LiveData sources. Each source gets an observer that, on any
 * change, ignores the emitted value and calls the mapper with that source LiveData, then sets the
 * mapper's result as this LiveData's value.
 */
package de.talnolor.utils.livedata;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import talnolor.Transformer3;
import talnolor.ValueObserver;

/**
 * Simple LiveData to enrich multiple LiveData with some additional information.
 */
public class MultiMapLiveData<T> extends MediatorLiveData<T> {
    public MultiMapLiveData(Transformer3<LiveData, T> mapper, LiveData... sources) {
        for (LiveData source : sources) {
            addSource(source, new TransformObserver(mapper, source));
        }
    }

    public class TransformObserver implements ValueObserver {
        public final Transformer3<LiveData, T> mapper;
        public final LiveData source;

        public TransformObserver(Transformer3<LiveData, T> mapper, LiveData source) {
            this.mapper = mapper;
            this.source = source;
        }

        @Override
        public void onChanged(Object o) {
            // The mapper receives the source LiveData itself, not the emitted object o.
            T result = mapper.apply(source);
            MultiMapLiveData.this.setValue(result);
        }
    }
}
