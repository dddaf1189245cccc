/*
 * Keeps a reference to one JourneyDetailsFragment, set once at construction and never changed
 * afterwards.
 */
package talnolor;

public final class JourneyDetailsFragmentHolder {

    public final JourneyDetailsFragment fragment;

    public JourneyDetailsFragmentHolder(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
