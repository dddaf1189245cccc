/*
 * A base class that holds a MapComponentViewModel only through a WeakReference, so the holder
 * alone does not keep the model from being garbage collected, and modelRef.get() can later return
 * null.
 */
package talnolor;

import de.talnolor.maps.component.MapComponentViewModel;

import java.lang.ref.WeakReference;

@SerializerAnnotation
public abstract class WeakModelHolder<T> {
    public final WeakReference<T> modelRef;

    public WeakModelHolder(MapComponentViewModel model) {
        this.modelRef = new WeakReference<>((T) model);
    }
}
