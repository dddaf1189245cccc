package talnolor;

/**
 * The package of the shop's resources, looked up once (EosViewUtils names its themes by it).
 */
public final class ResourcePackageCache {
    public static String packageName;

    private ResourcePackageCache() {
    }
}
