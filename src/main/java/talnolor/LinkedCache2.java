/*
 * Insertion-ordered linked map whose key lookups go through a HashMap index instead of walking the
 * list. New keys are appended at the tail. A put for a known key keeps the old value.
 */
package talnolor;

import java.util.HashMap;

public final class LinkedCache2<K, V> extends WeakLinkedMap<K, V> {
    /**
     * Must hold exactly the nodes in the linked list; put and remove each update both structures.
     */
    public final HashMap<K, WeakLinkedMap.Node2<K, V>> keyIndex = new HashMap<>();

    @Override
    public final WeakLinkedMap.Node2<K, V> findNode(K key) {
        return this.keyIndex.get(key);
    }

    @Override
    public final V put(K key, V value) {
        WeakLinkedMap.Node2<K, V> node = findNode(key);
        // A known key is not overwritten: put("a", 2) after put("a", 1) returns 1 and leaves 1
        // stored.
        if (node != null) {
            return node.value;
        }
        HashMap<K, WeakLinkedMap.Node2<K, V>> map = this.keyIndex;
        WeakLinkedMap.Node2<K, V> newNode = new WeakLinkedMap.Node2<>(key, value);
        this.size++;
        WeakLinkedMap.Node2<K, V> currTail = this.tail;
        // An empty list has no tail, so the first node becomes both head and tail.
        if (currTail == null) {
            this.head = newNode;
            this.tail = newNode;
        } else {
            currTail.next = newNode;
            newNode.prev = currTail;
            this.tail = newNode;
        }
        map.put(key, newNode);
        return null;
    }

    @Override
    public final V remove(K key) {
        // The parent class unlinks the node first; the index entry is dropped afterwards.
        V old = super.remove(key);
        this.keyIndex.remove(key);
        return old;
    }
}
