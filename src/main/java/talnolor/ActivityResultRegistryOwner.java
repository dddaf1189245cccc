/*
 * Anything that can hand out an ActivityResultRegistry implements this getter.
 */
package talnolor;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
