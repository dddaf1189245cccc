package talnolor;

/**
 * The tab bar's menu provider of the shop, named by its menu tag.
 */
public final class MenuFragmentConfig extends MenuProviderBase {
    public MenuFragmentConfig(String str) {
        super(str);
    }
}
