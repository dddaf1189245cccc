/*
 * Static map of version components keyed by name, with prerelease stored as null.
 */
package talnolor;

import java.util.HashMap;

public final class VersionInfo {
    public static final HashMap VERSION_MAP = MapUtil.hashMapOf("major", 0, "minor", 78, "patch", 2, "prerelease", null);
}
