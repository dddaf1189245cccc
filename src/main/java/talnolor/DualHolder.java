/*
 * Pairs a network client with a settings holder as one dependency; both are fixed at construction.
 */
package talnolor;

public final class DualHolder {

    public final NetworkClient network;

    public final SettingsHolder4 addressProvider;

    public DualHolder(NetworkClient networkClient, SettingsHolder4 settingsHolder4) {
        this.network = networkClient;
        this.addressProvider = settingsHolder4;
    }
}
