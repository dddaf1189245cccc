/*
 * Two UI states: IdleState, used through its single INSTANCE, and LoadingState, which has no
 * shared instance.
 */
package talnolor;

public abstract class UiState {

    public static final class IdleState extends UiState {
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class LoadingState extends UiState {
    }
}
