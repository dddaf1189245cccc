/*
 * Holds a single StatusProvider reference that is set at construction and never reassigned.
 */
package talnolor;

public final class ConfigHolder2 {
    public final StatusProvider config;

    public ConfigHolder2(StatusProvider config) {
        this.config = config;
    }
}
