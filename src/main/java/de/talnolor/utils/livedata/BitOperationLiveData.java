/*
 * Combines several boolean LiveData sources into one Boolean by keeping each source's latest value
 * in a shared array and re-running a BitOperator over the whole array whenever any source changes.
 * The constructor registers one observer per source, each bound to its own array index. Each
 * observer writes its slot, with null counted as false, and then sets the operator's result as
 * this LiveData's value.
 */
package de.talnolor.utils.livedata;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import talnolor.ValueObserver;

/**
 * This LiveData combines any number of boolean LiveData values with a {@link BitOperator}.
 * <p>
 * This initializes itself with false-values and sets the resulting value of the {@link BitOperator}
 * whenever one of the sources changes.
 * By default, it will provide an AND-operation.
 */
public class BitOperationLiveData extends MediatorLiveData<Boolean> {
    /**
     * Holds one slot per source, in constructor argument order. Java starts every slot as false,
     * so a source that has not emitted yet counts as false.
     */
    public final boolean[] bits;
    public final BitOperator bitOperator;

    @SafeVarargs
    public BitOperationLiveData(LiveData<Boolean>... liveData) {
        this(new AndOperation(), liveData);
    }

    @SafeVarargs
    public BitOperationLiveData(BitOperator bitOperator, LiveData<Boolean>... liveData) {
        this.bitOperator = bitOperator;
        this.bits = new boolean[liveData.length];

        for (int i = 0; i < liveData.length; i++) {
            // Each observer keeps its index so that it updates only its own slot in bits; the same
            // observer class is used whatever operator is chosen.
            addSource(liveData[i], new AndObserver(i));
        }
    }

    public static class AndOperation implements BitOperator {
        @Override
        public boolean bitOperation(boolean[] bits) {
            // Starts as true, so an empty array from a constructor given no sources yields true.
            // The first false slot ends the scan, e.g. [true, false, true] stops at index 1.
            boolean result = true;

            for (boolean bit : bits) {
                if (!bit) {
                    result = false;
                    break;
                }
            }

            return result;
        }
    }

    public static class OrOperation implements BitOperator {
        @Override
        public boolean bitOperation(boolean[] bits) {
            // Starts as false, so an empty array yields false. The first true slot ends the scan.
            boolean result = false;

            for (boolean bit : bits) {
                if (bit) {
                    result = true;
                    break;
                }
            }

            return result;
        }
    }

    public class AndObserver implements ValueObserver<Boolean> {
        public final int index;

        public AndObserver(int index) {
            this.index = index;
        }

        @Override
        public void onChanged(Boolean change) {
            BitOperationLiveData.this.bits[index] = change != null && change;
            // The operator always sees every slot. For example, with AND over [true, false], a
            // change of slot 1 to true sets the value to true.
            BitOperationLiveData.this.setValue(BitOperationLiveData.this.bitOperator.bitOperation(BitOperationLiveData.this.bits));
        }
    }

    public interface BitOperator {
        boolean bitOperation(boolean[] bits);
    }
}
