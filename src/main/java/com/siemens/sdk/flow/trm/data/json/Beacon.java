package com.siemens.sdk.flow.trm.data.json;

/**
 * A Bluetooth beacon of the TRM backend, identified by its UUID, major and minor numbers.
 */
public class Beacon {
    private String uuid;
    private int major;
    private int minor;

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
