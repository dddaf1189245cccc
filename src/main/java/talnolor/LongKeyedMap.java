package talnolor;

/**
 * Map from long keys to values, with keys kept sorted ascending in the first size slots so they
 * can be binary searched.
 */
public final class LongKeyedMap {
    public final Object[] values;
    public final long[] keys;
    public final int size;

    public LongKeyedMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Binary search over keys. It returns the index when found, and otherwise -(insertion point +
     * 1).
     */
    public final int indexOfKey(long key) {
        final long[] keys = this.keys;
        int mid = size - 1;
        if (mid == -1) {
            return -1;
        }
        if (mid != 0) {
            int low = 0;
            while (low <= mid) {
                int idx = (low + mid) >>> 1;
                // Long.compare keeps the right sign even for keys far apart.
                long cmp = Long.compare(keys[idx], key);

                if (cmp < 0L) {
                    low = idx + 1;
                } else if (cmp <= 0L) {
                    return idx;
                } else {
                    mid = idx - 1;
                }
            }
            return -(low + 1); // key not found.
        } else {
            // we already ruled out that the size == 0 with the previous if branch.
            long cur = keys[0];
            if (cur == key) return 0;
            // With one element, a key less than cur has insertion point 0, encoded as -1; a greater
            // key has insertion point 1, encoded as -2.
            if (cur > key) return -1;
            return -2;
        }
    }

    /**
     * Returns a new map with the entry inserted in key order. Null values are dropped during the
     * copy.
     */
    public final LongKeyedMap withEntry(Object value, long key) {
        Object[] options = values;
        int optionsCount = 0;
        long[] newKeys;
        Object[] newValues;

        for (Object option : options) {
            if (option != null) {
                optionsCount++;
            }
        }

        // The new size counts only the non-null values, plus the one being added.
        final int newSize = optionsCount + 1;
        newKeys = new long[newSize];
        newValues = new Object[newSize];

        if (newSize > 1) {
            int destIndex = 0;
            int sourceIndex = 0;
            long[] sourceKeys;
            // Copies smaller keys until the first larger key, and inserts the new entry there. An
            // equal key is not replaced, so duplicates can result.
            while (destIndex < newSize && sourceIndex < size) {
                sourceKeys = keys;
                long currentKey = sourceKeys[sourceIndex];
                Object target = options[sourceIndex];
                // This is the index where the new entry has to be inserted. As all keys
                // are already in increasing order in the original array, we execute
                // the following code exactly once and copy the rest in another while loop
                if (currentKey > key) {
                    newKeys[destIndex] = key;
                    newValues[destIndex] = value;
                    destIndex++;
                    break;
                }
                if (target != null) {
                    newKeys[destIndex] = currentKey;
                    newValues[destIndex] = target;
                    destIndex++;
                }
                sourceIndex++;
            }

            // No larger key was found, so the new entry goes last.
            if (sourceIndex == size) {
                newKeys[optionsCount] = key;
                newValues[optionsCount] = value;
            } else {
                while (destIndex < newSize) {
                    sourceKeys = keys;
                    long currentKey = sourceKeys[sourceIndex];
                    Object target = options[sourceIndex];
                    if (target != null) {
                        newKeys[destIndex] = currentKey;
                        newValues[destIndex] = target;
                        destIndex++;
                    }
                    sourceIndex++;
                }
            }
        } else {
            // we know the size of the array is exactly 1 if we reach this,
            // its alright to remove array index checks and move the value in,
            // because the new array will have a size of exactly 1
            newKeys[0] = key;
            newValues[0] = value;
        }

        return new LongKeyedMap(newSize, newKeys, newValues);
    }
}
