/*
 * Casts its argument to Candidate and answers Boolean true exactly when it is not null.
 */
package talnolor;

public final class NonNullPredicate implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Candidate) obj) != null);
    }
}
