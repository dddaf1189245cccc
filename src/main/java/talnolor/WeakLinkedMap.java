/*
 * Insertion-ordered map built on a doubly linked list of Node entries, with linear key lookup.
 * Each iterator() call creates an ascending iterator and registers it in a weak listener set.
 * remove tells every registered listener about a node before unlinking it, so live iterators can
 * step around it. put never overwrites an existing value, and equality compares entries in order.
 */
package talnolor;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Linked map that keeps insertion order. Live iterators are kept weakly and are
 * notified about removals, so entries can be removed while iterating.
 *
 * @param <K> the mapping key
 * @param <V> the stored value
 */
public class WeakLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Weak keys let iterators that are no longer referenced drop out of the set after garbage
     * collection; the Boolean values carry no meaning.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public Node<K, V> head;
    public Node<K, V> tail;
    public int size = 0;

    /**
     * Linear search for entry
     *
     * @return null if not found, otherwise node for given key
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> cur = head;
        // Keys are matched with equals called on the stored key, scanning from head, so a lookup
        // costs time linear in size.
        while (cur != null && !cur.key.equals(key)) {
            cur = cur.next;
        }
        return cur;
    }

    /**
     * Put new entry in map. If key already exists, don't change anything and return the existing value.
     */
    public V put(K key, V value) {
        Node<K, V> existingNode = findNode(key);
        if (existingNode != null) {
            // A key that is already present keeps its old value, and the given value is discarded.
            return existingNode.value;
        }

        Node<K, V> node = new Node<>(key, value);
        size++;

        // An empty list has a null tail, so the first node becomes both head and tail; later nodes
        // are appended after tail.
        if (tail == null) {
            head = node;
            tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return null;
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }

        size--;

        // Listeners run while the node is still linked, so an iterator can read its prev and next
        // to move off it.
        if (!listeners.isEmpty()) {
            for (RemovalListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(node);
            }
        }

        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }

        // Clearing the links detaches the removed node from the list.
        node.next = null;
        node.prev = null;

        return node.value;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        // Summing the entry hashes makes the result independent of order; each call also registers
        // a new iterator as a listener.
        for (Iterator<Map.Entry<K, V>> it = iterator(); it.hasNext(); ) {
            Map.Entry<K, V> entry = it.next();
            hash += entry.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof WeakLinkedMap<?, ?>)) {
            return false;
        }

        final WeakLinkedMap<K, V> other = (WeakLinkedMap<K, V>) obj;

        if (size != other.size) {
            return false;
        }

        Iterator<Map.Entry<K, V>> your = iterator();
        Iterator<Map.Entry<K, V>> my = other.iterator();
        // Entries are compared pairwise in insertion order, so the same entries in a different
        // order make the maps unequal even though their hash codes match.
        while (your.hasNext() && my.hasNext()) {
            Map.Entry<K, V> a = your.next();
            Map.Entry<K, V> b = my.next();

            if (a == null && b != null || a != null && !a.equals(b)) {
                return false;
            }
        }

        return !your.hasNext() && !my.hasNext();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator's end is fixed at the current tail, so nodes put after this call are not
        // visited.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        listeners.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (Iterator<Map.Entry<K, V>> it = this.iterator(); it.hasNext(); ) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }

    public abstract static class LinkedIterator<K, V> extends RemovalListener<K, V> implements Iterator {

        public LinkedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.cursor = start;
        }

        public Node<K, V> end;
        public Node<K, V> cursor;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // This case covers a removed node that is both the last node in range and the next one
            // to return, so removing it ends the iteration.
            if (end == node && node == cursor) {
                cursor = end = null;
            }

            if (end == node) {
                // A removed end moves back one step; for example, a range A..C with C removed now
                // ends at B.
                end = previous(end);
            }

            if (cursor == node) {
                // A removed cursor advances to its successor unless it was the end; for example,
                // cursor A in A,B,C with A removed moves to B.
                cursor = cursor != end && end != null ? next(cursor) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        @Override
        public final Object next() {
            Node<K, V> result = cursor;
            // The cursor stops after returning the end node instead of running past the range.
            cursor = cursor != end && end != null ? next(cursor) : null;
            return result;
        }

        public abstract Node<K, V> next(Node<K, V> node);

        public abstract Node<K, V> previous(Node<K, V> node);
    }

    /**
     * iterates from head to tail
     */
    public static final class AscendingIterator<K, V> extends LinkedIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> next(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> previous(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * iterates from tail to head
     */
    public static final class DescendingIterator<K, V> extends LinkedIterator<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        /**
         * Following prev as next, and next as previous, reverses every step of LinkedIterator.
         */
        @Override
        public final Node<K, V> next(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> previous(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Location independent iterator, only re-validates location state based on removal
     */
    public final class WeakIterator extends RemovalListener<K, V> implements Iterator {
        public Node<K, V> current;
        public boolean fresh = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            if (node == current) {
                // Removing the current node steps back to its prev. If there is none, the iterator
                // turns fresh again, so the next call restarts at head; for example, in A,B with
                // current A removed, next returns B.
                fresh = (current = current.prev) == null;
            }
        }

        @Override
        public final boolean hasNext() {
            // It reads head and next live, so entries appended later are still reached.
            return fresh ? head != null : current != null && current.next != null;
        }

        @Override
        public final Object next() {
            if (fresh) {
                fresh = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(V v) {
            // Entries are read-only; values change only through remove and put.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Node)) {
                return false;
            }

            Node<?, ?> e = (Node<?, ?>) obj;
            // Only other Node objects can compare equal, and only when both key and value are
            // equal.
            return key.equals(e.key) && value.equals(e.value);
        }

        @Override
        public final int hashCode() {
            // The XOR of the key and value hashes matches the Map.Entry hash rule.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public abstract static class RemovalListener<K, V> {
        public abstract void onNodeRemoved(Node<K, V> node);
    }
}
