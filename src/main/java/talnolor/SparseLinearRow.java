/*
 * Stores one row's nonzero coefficients in three parallel slot arrays chained through nextIndices
 * from head. Position lookups walk the chain and count steps, always stopping after size entries.
 * addVariable sets a coefficient, addToVariable accumulates one and unlinks it once it nears zero,
 * and removeVariable unlinks a slot. Each newly linked variable gets its usageCount raised and
 * addToSystem called with the owning LinearRow; removals lower the count and may call
 * removeFromSystem. The tail and full fields track which slot the next entry takes, and all three
 * arrays double when no free slot is found.
 */
package talnolor;

import java.util.Arrays;

/**
 * Row entries kept as a linked list over parallel arrays, ordered by variable id.
 */
public final class SparseLinearRow implements LinearRow.RowVariables {
    /**
     * Number of live entries; every walk stops after this many steps even if links continue.
     */
    public int size = 0;
    /**
     * Length the arrays take when they grow; it doubles each time, 8, 16, 32 and so on.
     */
    public int capacity = 8;
    /**
     * Variable id per slot; removeVariable writes -1 to mark a reusable slot, while never-used and
     * newly grown slots hold 0.
     */
    public int[] variableIds = new int[8];
    /**
     * Slot of the next entry in the chain, or -1 after the last one.
     */
    public int[] nextIndices = new int[8];
    public float[] values = new float[8];
    /**
     * First slot of the chain, or -1 when nothing is linked.
     */
    public int head = -1;
    /**
     * Last slot handed out in order; before full is set the next fresh slot is tail + 1,
     * afterwards tail points at a slot freed by removal.
     */
    public int tail = -1;
    /**
     * Set once slots reach the end of the arrays or the live count equals their length; from then
     * on new entries need a freed slot or growth.
     */
    public boolean full = false;
    /**
     * Owning row passed to every addToSystem and removeFromSystem call made here.
     */
    public final LinearRow system;
    /**
     * Turns stored ids back into variable objects through its sections array.
     */
    public final FareConfig variableCache;

    public SparseLinearRow(LinearRow system, FareConfig variableCache) {
        this.system = system;
        this.variableCache = variableCache;
    }

    @Override
    public final tuf getVariable(int index) {
        // Returns the variable at the given chain position, e.g. chain ids 3, 7, 9 with index 1
        // give the variable with id 7; positions past the end give null.
        int ptr = head;
        int count = 0;
        while (ptr != -1 && count < size) {
            if (count == index) {
                return variableCache.sections[variableIds[ptr]];
            }
            ptr = nextIndices[ptr];
            count++;
        }
        return null;
    }

    @Override
    public final void invert() {
        // Negates every coefficient in place; ids, links and usage counts stay as they are.
        int ptr = head;
        int count = 0;
        while (ptr != -1 && count < size) {
            values[ptr] *= -1.0f;
            ptr = nextIndices[ptr];
            count++;
        }
    }

    @Override
    public final void clear() {
        // Calls removeFromSystem on each linked variable, then resets the chain and slot tracking;
        // array contents are left in place.
        int ptr = head;
        int count = 0;
        while (ptr != -1 && count < size) {
            tuf v = variableCache.sections[variableIds[ptr]];
            if (v != null) {
                v.removeFromSystem(system);
            }
            ptr = nextIndices[ptr];
            count++;
        }
        // With head, tail and full reset, the next insert starts again at slot 0 and overwrites
        // old slot data.
        size = 0;
        head = -1;
        tail = -1;
        full = false;
    }

    @Override
    public final float updateFromRow(LinearRow linearRow, boolean updateSystem) {
        // Substitutes linearRow into this row: its constantVariable's coefficient c here is
        // removed, and every variable of linearRow is added with its coefficient times c. E.g. c =
        // 2 and linearRow holding x with 3 adds 6 to x here. Returns c, which is 0 when that
        // variable is absent, so every addition then falls under addToVariable's threshold. c must
        // be read before removal unlinks it.
        float variableValue = getVariableValue(linearRow.constantVariable);
        removeVariable(linearRow.constantVariable, updateSystem);
        LinearRow.RowVariables rowVariables = linearRow.variables;
        int currentSize = rowVariables.getCurrentSize();
        for (int i = 0; i < currentSize; i++) {
            tuf variable = rowVariables.getVariable(i);
            addToVariable(variable, rowVariables.getVariableValue(variable) * variableValue, updateSystem);
        }
        return variableValue;
    }

    @Override
    public final void addVariable(tuf v, float value) {
        // Sets v's coefficient, replacing any existing one; a value of exactly zero removes v
        // instead. Only a newly linked variable has its usageCount raised and addToSystem called,
        // while updating an existing id changes just the value.
        if (value == 0.0f) {
            removeVariable(v, true);
            return;
        }
        int ptr = head;
        // Empty chain: slot 0 becomes the head directly.
        if (ptr == -1) {
            head = 0;
            values[0] = value;
            variableIds[0] = v.id;
            nextIndices[0] = -1;
            v.usageCount++;
            v.addToSystem(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int count = 0;
        int prev = -1;
        // The walk either finds v's entry to overwrite, or leaves prev at the last slot with a
        // smaller id so the new entry can be linked after it.
        while (ptr != -1 && count < size) {
            if (variableIds[ptr] == v.id) {
                values[ptr] = value;
                return;
            }
            if (variableIds[ptr] < v.id) {
                prev = ptr;
            }
            ptr = nextIndices[ptr];
            count++;
        }
        // Slot choice: before full it is tail + 1. Once full, tail is reused only if it holds -1;
        // otherwise the slot is pushed past the end.
        int empty = tail;
        if (full) {
            if (variableIds[tail] != -1) {
                empty = variableIds.length;
            }
        } else {
            empty = tail + 1;
        }
        // Falls back to the first slot marked -1, tried only when fewer entries are live than
        // there are slots.
        if (empty >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    empty = i;
                    break;
                }
            }
        }
        // No free slot found: all three arrays double, the entry takes the first new slot, and
        // tail sits just before it so the increment below lands on it. E.g. length 8 grows to 16,
        // the entry goes into slot 8 and tail becomes 8.
        if (empty >= variableIds.length) {
            empty = variableIds.length;
            capacity *= 2;
            full = false;
            tail = empty - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[empty] = v.id;
        values[empty] = value;
        // Links after prev to keep the id order, or at the front when no linked id is smaller.
        if (prev != -1) {
            nextIndices[empty] = nextIndices[prev];
            nextIndices[prev] = empty;
        } else {
            nextIndices[empty] = head;
            head = empty;
        }
        v.usageCount++;
        v.addToSystem(system);
        size++;
        if (!full) {
            tail++;
        }
        if (size >= variableIds.length) {
            full = true;
        }
        // Clamps tail to the last slot once it runs past the end.
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public final int getCurrentSize() {
        return size;
    }

    @Override
    public final float removeVariable(tuf v, boolean updateSystem) {
        // Unlinks v's entry and returns its coefficient, or 0 when v is absent. The slot's id
        // becomes -1 so later inserts can find it, and once full is set tail points at this slot
        // so the next insert takes it. usageCount always drops, but removeFromSystem runs only
        // when updateSystem is true.
        int ptr = head;
        if (ptr == -1) {
            return 0.0f;
        }
        int count = 0;
        int prev = -1;
        while (ptr != -1 && count < size) {
            if (variableIds[ptr] == v.id) {
                if (ptr == head) {
                    head = nextIndices[ptr];
                } else {
                    nextIndices[prev] = nextIndices[ptr];
                }
                if (updateSystem) {
                    v.removeFromSystem(system);
                }
                v.usageCount--;
                size--;
                variableIds[ptr] = -1;
                if (full) {
                    tail = ptr;
                }
                // values[ptr] is left untouched, so the old coefficient is still there to return.
                return values[ptr];
            }
            prev = ptr;
            ptr = nextIndices[ptr];
            count++;
        }
        return 0.0f;
    }

    @Override
    public final float getVariableValueAt(int targetIdx) {
        // Coefficient at the given chain position, or 0 when the position lies past the live
        // entries.
        int ptr = head;
        int count = 0;
        while (ptr != -1 && count < size) {
            if (count == targetIdx) {
                return values[ptr];
            }
            ptr = nextIndices[ptr];
            count++;
        }
        return 0.0f;
    }

    @Override
    public final float getVariableValue(tuf v) {
        // Coefficient found by id, or 0 when v is not in the row.
        int ptr = head;
        int count = 0;
        while (ptr != -1 && count < size) {
            if (variableIds[ptr] == v.id) {
                return values[ptr];
            }
            ptr = nextIndices[ptr];
            count++;
        }
        return 0.0f;
    }

    @Override
    public final boolean containsVariable(tuf v) {
        int ptr = head;
        if (ptr == -1) {
            return false;
        }
        int count = 0;
        while (ptr != -1 && count < size) {
            if (variableIds[ptr] == v.id) {
                return true;
            }
            ptr = nextIndices[ptr];
            count++;
        }
        return false;
    }

    @Override
    public final void addToVariable(tuf v, float value, boolean updateSystem) {
        // Adds value to v's coefficient, treating anything within ±0.001 as zero. A tiny value is
        // ignored outright, and a sum landing in that band unlinks v. E.g. 0.5 plus -0.4995 gives
        // 0.0005, which is zeroed and removed. A new entry always calls addToSystem, while the
        // removal path calls removeFromSystem only when updateSystem is true.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        int ptr = head;
        LinearRow row = system;
        if (ptr == -1) {
            head = 0;
            values[0] = value;
            variableIds[0] = v.id;
            nextIndices[0] = -1;
            v.usageCount++;
            v.addToSystem(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
        } else {
            int count = 0;
            int prev = -1;
            while (ptr != -1 && count < size) {
                if (variableIds[ptr] == v.id) {
                    float newValue = value + values[ptr];
                    if (newValue > -0.001f && newValue < 0.001f) {
                        newValue = 0.0f;
                    }
                    values[ptr] = newValue;
                    if (newValue == 0.0f) {
                        // Zeroed sum: the entry is unlinked, and once full is set tail moves to
                        // the freed slot.
                        if (ptr == head) {
                            head = nextIndices[ptr];
                        } else {
                            nextIndices[prev] = nextIndices[ptr];
                        }
                        if (updateSystem) {
                            v.removeFromSystem(row);
                        }
                        if (full) {
                            tail = ptr;
                        }
                        v.usageCount--;
                        size--;
                        return;
                    }
                    return;
                }
                if (variableIds[ptr] < v.id) {
                    prev = ptr;
                }
                ptr = nextIndices[ptr];
                count++;
            }
            // Slot choice and growth follow the same rules as in addVariable.
            int empty = tail;
            if (full) {
                if (variableIds[tail] != -1) {
                    empty = variableIds.length;
                }
            } else {
                empty = tail + 1;
            }
            if (empty >= variableIds.length && size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        empty = i;
                        break;
                    }
                }
            }
            if (empty >= variableIds.length) {
                empty = variableIds.length;
                capacity *= 2;
                full = false;
                tail = empty - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variableIds[empty] = v.id;
            values[empty] = value;
            if (prev != -1) {
                nextIndices[empty] = nextIndices[prev];
                nextIndices[prev] = empty;
            } else {
                nextIndices[empty] = head;
                head = empty;
            }
            v.usageCount++;
            v.addToSystem(row);
            size++;
            if (!full) {
                tail++;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    @Override
    public final void divideByAmount(float f) {
        // Divides each coefficient by f in place; f = 0 gives infinities or NaN per float
        // division, and no entry is dropped.
        int ptr = head;
        int count = 0;
        while (ptr != -1 && count < size) {
            values[ptr] = values[ptr] / f;
            ptr = nextIndices[ptr];
            count++;
        }
    }

    @Override
    public final String toString() {
        // Each entry adds " -> ", the coefficient, " : " and the variable's string form, in chain
        // order; an empty row gives an empty string.
        int ptr = head;
        String str = "";
        int count = 0;
        while (ptr != -1 && count < size) {
            str = StringBuilders.of(FloatAppender.appendWithSuffix(StringBuilders.of(TwoPartConcat.join(str, " -> ")), values[ptr], " : ")).append(variableCache.sections[variableIds[ptr]]).toString();
            ptr = nextIndices[ptr];
            count++;
        }
        return str;
    }
}
