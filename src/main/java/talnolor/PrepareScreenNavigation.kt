package talnolor

/**
 * Readies [navigation] for a screen that is opened from outside the screens themselves (an intent,
 * a notification, a deep link). A screen can only be shown on a current stack, so while no stack
 * has been shown yet the configured main stack is shown first.
 */
fun prepareScreenNavigation(navigation: ViewNavigation) {
    if (navigation.currentStack == null) {
        navigation.pushStack(MainActivityBase.mainStackAction)
    }
}
