package talnolor;

/**
 * Variant of {@link PropertyAnimation} that always reports {@code true}.
 */
public final class AlwaysTrueProvider extends PropertyAnimation {
    /**
     * This always reports true, whatever the base class state.
     */
    @Override
    public final boolean isShown() {
        return true;
    }
}
