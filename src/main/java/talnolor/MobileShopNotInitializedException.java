package talnolor;

/// Exception that is thrown when MobileShop functions are called without prior setup.
public final class MobileShopNotInitializedException extends IllegalStateException {
    /**
     * Thrown when MobileShop is used before it has been set up.
     */
    @Override
    public final String getMessage() {
        return "A MobileShop function was called before TickeosLibrary#init()! Please see documentation for further information.";
    }
}
