/*
 * Maps a SmartLocationCandidateImpl to its alias, returning null for a null input.
 */
package talnolor;

import de.talnolor.data.history.SmartLocationCandidateImpl;

public final class AliasExtractor implements UnaryFunction {

    @Override
    public final Object invoke(Object value) {
        String alias;
        SmartLocationCandidateImpl smartLocationCandidateImpl = (SmartLocationCandidateImpl) value;
        // A null candidate yields null instead of throwing, while an argument of any other type
        // fails the cast above with ClassCastException.
        if (smartLocationCandidateImpl != null) {
            alias = smartLocationCandidateImpl.getAlias();
        } else {
            alias = null;
        }
        return alias;
    }
}
