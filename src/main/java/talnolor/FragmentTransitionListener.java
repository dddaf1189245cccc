package talnolor;

/**
 * Callback receiving a fragment manager of type l and a fragment of type f on each transition.
 */
public interface FragmentTransitionListener {
    void onTransition(androidx.fragment.app.l fragmentManager, androidx.fragment.app.f fragment);
}
