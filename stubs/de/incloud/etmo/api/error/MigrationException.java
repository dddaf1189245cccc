// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.error.MigrationException:
// thrown when stored data of an older SDK version can't be taken over.
package de.incloud.etmo.api.error;

public class MigrationException extends Exception {
    public MigrationException(String message) {
        super(message);
    }
}
