/*
 * Wraps the dalvik DelegateLastClassLoader constructor, passing the path first and the parent
 * loader second.
 */
package talnolor;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaderFactory {
    public static DelegateLastClassLoader create(ClassLoader parent, String path) {
        return new DelegateLastClassLoader(path, parent);
    }
}
