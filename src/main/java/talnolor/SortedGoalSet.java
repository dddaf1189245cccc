/*
 * Goal row for a solver. It keeps variables sorted by index, and each variable carries nine
 * coefficients, where a higher slot outranks every lower one. applyRow folds a pivot row into the
 * goal by adding or merging scaled coefficients, and drops variables that reach all zeros.
 * findPivot then picks the unblocked variable whose coefficients compare lowest, as long as its
 * leading one is negative. Each variable's inSet flag must match its membership, because applyRow
 * uses it to choose between merging and adding.
 */
package talnolor;

import java.util.Arrays;

public final class SortedGoalSet extends SolverRow {
    /**
     * Only the first size slots are live, in ascending index order.
     */
    public RowVariable[] items;
    /**
     * Shared cursor that findPivot, applyRow and toString each point at the variable they are
     * handling, so it reflects only the last variable touched.
     */
    public Cursor2 cursor;
    public int size;
    /**
     * Sort buffer for add; it is regrown along with items and must hold at least size entries.
     */
    public RowVariable[] scratch;

    public final class Cursor2 {
        public RowVariable node;

        /**
         * Prints all nine coefficients of the current node; with no node it prints "[ ] null".
         */
        public final String toString() {
            String str;
            if (node != null) {
                str = "[ ";
                for (int i = 0; i < 9; i++) {
                    str = str + node.coefficients[i] + " ";
                }
            } else {
                str = "[ ";
            }
            return str + "] " + String.valueOf(node);
        }
    }

    @Override
    public final RowVariable findPivot(boolean[] blockedVars) {
        // Index of the best candidate so far, -1 until one qualifies.
        int i = -1;
        for (int i2 = 0; i2 < this.size; i2++) {
            RowVariable[] goals = this.items;
            RowVariable goal = goals[i2];
            // Variables whose index is flagged in blockedVars are skipped.
            if (!blockedVars[goal.index]) {
                this.cursor.node = goal;
                if (i == -1) {
                    // first candidate: its highest non-zero coefficient must be negative
                    int i3 = 8;
                    while (true) {
                        if (i3 >= 0) {
                            float goalVal = this.cursor.node.coefficients[i3];
                            // A positive leading coefficient, or all nine zero, rejects this goal,
                            // so the next unblocked goal is tried as the first candidate again.
                            if (goalVal > 0.0f) {
                                break;
                            } else if (goalVal < 0.0f) {
                                i = i2;
                                break;
                            } else {
                                i3--;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // later candidates replace the best one only if they compare lower
                    RowVariable best = goals[i];
                    int i4 = 8;
                    while (true) {
                        if (i4 >= 0) {
                            float bestVal = best.coefficients[i4];
                            float goalVal2 = this.cursor.node.coefficients[i4];
                            // Slots are compared from 8 down, so the highest differing slot
                            // decides. E.g. both have -1 in slot 8, and the best has 5 in slot 7
                            // while this goal has 2: the goal wins. A full tie keeps the earlier
                            // one.
                            if (goalVal2 == bestVal) {
                                i4--;
                            } else if (goalVal2 < bestVal) {
                                i = i2;
                                break;
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        // Null means no unblocked goal had a negative leading coefficient.
        if (i == -1) {
            return null;
        }
        return this.items[i];
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final void add(RowVariable goal) {
        int i = this.size + 1;
        RowVariable[] current = this.items;
        // When full, items doubles its capacity and scratch gets twice that new capacity.
        if (i > current.length) {
            RowVariable[] grown = Arrays.copyOf(current, current.length * 2);
            this.items = grown;
            this.scratch = Arrays.copyOf(grown, grown.length * 2);
        }
        RowVariable[] goals = this.items;
        int i2 = this.size;
        goals[i2] = goal;
        this.size = i2 + 1;
        // Appends first and sorts only when the new index is below the previous last: indices 2, 5
        // then 3 get sorted to 2, 3, 5, while adding 7 just stays appended. Duplicates are not
        // checked; applyRow adds only variables whose inSet is false.
        if (this.size > 1 && goals[i2 - 1].index > goal.index) {
            for (int i3 = 0; i3 < this.size; i3++) {
                this.scratch[i3] = this.items[i3];
            }
            Arrays.sort(this.scratch, 0, this.size, new IndexComparator());
            for (int i4 = 0; i4 < this.size; i4++) {
                this.items[i4] = this.scratch[i4];
            }
        }
        goal.inSet = true;
        goal.addTo(this);
    }

    public final String toString() {
        // Format is " goal -> (value) : " followed by each variable's cursor string.
        String result = " goal -> (" + this.value + ") : ";
        for (int i = 0; i < this.size; i++) {
            RowVariable current = this.items[i];
            this.cursor.node = current;
            result = result + this.cursor + " ";
        }
        return result;
    }

    public SortedGoalSet(SolverCache cache) {
        super(cache);
    }

    @Override
    public final void applyRow(SolverSystem system, SolverRow row, boolean removeFromDefinition) {
        RowVariable goalVariable = row.pivot;
        // A row without a pivot leaves the goal unchanged.
        if (goalVariable == null) {
            return;
        }
        SolverRow.Rows variables = row.rows;
        int count = variables.size();
        for (int j = 0; j < count; j++) {
            RowVariable variable = variables.get(j);
            float amount = variables.weight(j);
            this.cursor.node = variable;
            // Merge case: slots within 1e-4 of zero are snapped to 0, and a variable left with all
            // nine zero is removed. E.g. slot 8 holding 1, pivot slot 8 = 2 and weight -0.5 give 1
            // + 2 × -0.5 = 0, so with the other slots zero the variable is dropped.
            if (variable.inSet) {
                boolean done = true;
                for (int word = 0; word < 9; word++) {
                    float[] coefficients = this.cursor.node.coefficients;
                    coefficients[word] = coefficients[word] + (goalVariable.coefficients[word] * amount);
                    if (Math.abs(this.cursor.node.coefficients[word]) < 1.0E-4f) {
                        this.cursor.node.coefficients[word] = 0.0f;
                    } else {
                        done = false;
                    }
                }
                if (done) {
                    remove(this.cursor.node);
                }
            } else {
                // A new variable has its coefficients overwritten with the pivot's scaled by the
                // weight, near-zero products snapped to 0, and then joins the set.
                for (int word2 = 0; word2 < 9; word2++) {
                    if (goalVariable.coefficients[word2] != 0.0f) {
                        float base = goalVariable.coefficients[word2] * amount;
                        if (Math.abs(base) < 1.0E-4f) {
                            base = 0.0f;
                        }
                        this.cursor.node.coefficients[word2] = base;
                    } else {
                        this.cursor.node.coefficients[word2] = 0.0f;
                    }
                }
                add(variable);
            }
            // The goal's constant term gains the row's value times each weight.
            this.value += row.value * amount;
        }
        // The pivot is removed after all substitutions; remove does nothing if it is not in the
        // set.
        remove(goalVariable);
    }

    public final void remove(RowVariable variable) {
        int i = 0;
        while (i < this.size) {
            if (this.items[i] == variable) {
                // Shifts later entries left to close the gap, keeping index order; a variable not
                // found leaves size and inSet unchanged.
                while (i < this.size - 1) {
                    RowVariable[] goals = this.items;
                    int i2 = i + 1;
                    goals[i] = goals[i2];
                    i = i2;
                }
                this.size--;
                variable.inSet = false;
                return;
            }
            i++;
        }
    }
}
