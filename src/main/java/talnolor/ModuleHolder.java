/*
 * Exposes one shared Instance as an interface constant.
 */
package talnolor;

public interface ModuleHolder {
    final class Instance {
        public static final Instance INSTANCE = new Instance();
    }

    Instance instance = Instance.INSTANCE;
}
