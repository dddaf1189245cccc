package talnolor;

/**
 * Only forwards its message string to the base constructor.
 */
public final class ServiceException2 extends MenuProviderBase {
    public ServiceException2(String str) {
        super(str);
    }
}
