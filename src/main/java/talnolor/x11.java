/*
 * Returns a v11 for a continuation. A plain continuation gets a new v11 with first argument 1. For
 * an a84, the atomic slot is claimed with b84.b, and a v11 found there is reset and reused when
 * possible; otherwise a new v11 with first argument 2 is made.
 */
package talnolor;

public final class x11 {
    public static final <T> v11<T> a(zp2<? super T> continuation) {
        v11<T> v11Var;
        v11<T> v11Var2 = null;
        if (!(continuation instanceof a84)) {
            return new v11<>(1, continuation);
        }
        a84 a84Var = (a84) continuation;
        // Retries while the slot is already claimed or was replaced during the swap
        claim:
        while (true) {
            Object obj = a84.h.get(a84Var);
            wog claimed = b84.b;
            // An empty slot is claimed directly, and nothing is reused.
            if (obj == null) {
                a84.h.set(a84Var, claimed);
                v11Var = null;
                break;
            }
            if (obj instanceof v11) {
                do {
                    // A compare-and-set swaps the found v11 for the claim marker; if the slot
                    // changes meanwhile, the outer loop reads it again.
                    if (a84.h.compareAndSet(a84Var, obj, claimed)) {
                        v11Var = (v11) obj;
                        break claim;
                    }
                } while (a84.h.get(a84Var) == obj);
                continue;
            }
            // The claim marker or a Throwable in the slot keeps the loop spinning until the slot
            // changes, and any other value is an inconsistent state.
            if (obj != claimed && !(obj instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + obj).toString());
            }
        }
        if (v11Var != null) {
            Object obj2 = v11.g.get(v11Var);
            // If the old state is a ko1 with d set, v11Var.l() is called and nothing is reused, so
            // a fresh v11 is returned.
            if (obj2 instanceof ko1 && ((ko1) obj2).d != null) {
                v11Var.l();
            } else {
                // Otherwise f is reset to 536870911 and g to t5.a before the instance is reused.
                v11.f.set(v11Var, 536870911);
                v11.g.set(v11Var, t5.a);
                v11Var2 = v11Var;
            }
            if (v11Var2 != null) {
                return v11Var2;
            }
        }
        return new v11<>(2, continuation);
    }
}
