/*
 * Tracks fragments through weak references while enabled. getCount reports how many registered
 * fragments have not yet been garbage-collected, and getMaxOccurence ranks the live ones by class.
 * add registers a fragment only when enabled and also reports its class to UntestedClassesCounter.
 * Access to the list is synchronized on the instance, while the volatile enabled flag is read and
 * written without the lock.
 */
package de.talnolor.utils;

import androidx.fragment.app.Fragment;

import talnolor.StringBuilders;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class MemoryLeakFragmentCounter {

    public static MemoryLeakFragmentCounter instance;
    /**
     * Weak references keep tracking from holding fragments in memory. Cleared entries are pruned
     * only by getCount.
     */
    public final LinkedList<WeakReference<Fragment>> references = new LinkedList<>();
    public volatile boolean enabled;

    public static MemoryLeakFragmentCounter getInstance() {
        if (instance == null) {
            instance = new MemoryLeakFragmentCounter();
        }
        return instance;
    }

    public synchronized void add(Fragment frag) {
        if (enabled) {
            references.add(new WeakReference<>(frag));
            UntestedClassesCounter.getInstance().removeTestedClass(frag.getClass());
        }
    }

    public synchronized void clear() {
        references.clear();
    }

    /**
     * Counting also removes entries whose fragment has been collected, so the list shrinks as
     * memory is freed.
     */
    public synchronized int getCount() {
        int c = 0;
        Iterator<WeakReference<Fragment>> iterator = references.iterator();
        while (iterator.hasNext()) {
            Fragment frag = iterator.next().get();
            if (frag != null) {
                c++;
            } else {
                // fragment is not referenced anymore, i.e. memory cleared -> remove it
                iterator.remove();
            }
        }
        return c;
    }

    /**
     * Live fragments are counted per canonical class name, then the top size classes are picked
     * greedily. Because the comparison is strict, ties go to the name inserted first. When there
     * are fewer classes than size, the remaining items get count 0 and an empty name. For example,
     * counts A=3 and B=1 with size 3 give (3,A), (1,B), (0,""). Unlike getCount, this does not
     * prune cleared references.
     */
    public synchronized InstanceOccurence[] getMaxOccurence(int size) {
        InstanceOccurence[] items = new InstanceOccurence[size];
        Iterator<WeakReference<Fragment>> iterator = references.iterator();
        LinkedHashMap<String, Integer> names = new LinkedHashMap<>();
        while (iterator.hasNext()) {
            Fragment frag = iterator.next().get();
            if (frag != null) {
                String className = frag.getClass().getCanonicalName();
                Integer currentCount = names.get(className);
                if (currentCount == null) {
                    currentCount = 0;
                }
                names.put(className, currentCount + 1);
            }
        }
        for (int i = 0; i < size; ++i) {
            String maxClassName = "";
            int max = 0;
            for (String className : names.keySet()) {
                Integer count = names.get(className);
                if (count > max) {
                    max = count;
                    maxClassName = className;
                }
            }
            items[i] = new InstanceOccurence(max, maxClassName);
            names.remove(maxClassName);
        }
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disabling stops only new registrations; references already tracked stay until clear.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final class InstanceOccurence {
        public final int activeInstanceCount;
        public final String className;

        public InstanceOccurence(int activeInstanceCount, String className) {
            this.activeInstanceCount = activeInstanceCount;
            this.className = className;
        }

        public int getActiveInstanceCount() {
            return activeInstanceCount;
        }

        public String getClassName() {
            return className;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder().append(className).append(" (");
            return StringBuilders.appendAndClose(builder, activeInstanceCount, ")");
        }
    }

}
