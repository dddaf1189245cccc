// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.MoticsEnvironment: the
// backend that a Motics instance works against.
package de.incloud.etmo.api;

public enum MoticsEnvironment {
    PROD,
    TEST
}
