package talnolor;

import java.util.HashSet;

public abstract class AbstractNameCollector extends NameCollector {
    public int count;

    // Adds no names to the set.
    @Override
    public final void collectNames(HashSet<String> hashSet) {
    }
}
