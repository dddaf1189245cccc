/*
 * Abstract base that gives subclasses two insertion-ordered, duplicate-free sets, one for items
 * and one for observers.
 */
package talnolor;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ObserverSetHolder {
    public final LinkedHashSet<Object> itemSet;
    public final LinkedHashSet<Object> observerSet;

    public ObserverSetHolder() {
        Thread.currentThread().getId();
        new ArrayList<>();
        new ArrayList<>();
        itemSet = new LinkedHashSet<>();
        observerSet = new LinkedHashSet<>();
    }
}
