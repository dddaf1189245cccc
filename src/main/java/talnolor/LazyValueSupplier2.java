/*
 * No-argument supplier that switches on the kind code fixed at construction.
 */
package talnolor;

import com.siemens.sdk.flow.loyalty.LoyaltyManager;

import kotlin.Lazy;

public final class LazyValueSupplier2 implements NoArgFunction {

    public final int kind;
    public final Object target;


    public LazyValueSupplier2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 asks the LoyaltyManager target for unwanted vouchers through its static
                // helper.
                return LoyaltyManager.requestUnwantedVouchers((LoyaltyManager)this.target);
            default:
                // Other kinds force the holder's Kotlin Lazy, computing it on first access. They
                // return the pair's second element as a String, or null when the pair is null.
                Pair2 pair2 = (Pair2) ((Lazy) ((ArgumentHolder)this.target).valueLazy).getValue();
                return pair2 != null ? (String) pair2.second : null;
        }
    }
}
