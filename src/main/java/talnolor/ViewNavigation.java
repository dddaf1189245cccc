package talnolor;

/**
 * The screen navigation of the main activity: one back stack of screens per navigation stack,
 * with the screen on top shown. BackstackScreenNavigation implements it.
 */
public interface ViewNavigation {
    void navigateBack();

    int getStackCount();

    NavigationStack getCurrentStack();

    void popTo(int to);

    void popCurrentStack();

    void showStack(NavigationStack stack, boolean force);

    void pushStack(NavigationStack stack);

    EventHost getCurrentScreen();

    void notifyNavigationListeners();

    boolean isClosed();

    void showScreenWithStack(EventHost eventHost, NavigationStack stack, int flags);

    void showScreen(EventHost eventHost, int flags);
}
