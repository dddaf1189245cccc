/*
 * Holds a list of local groups and a list of storage errors, and toString prints both. The
 * two-argument constructor takes the groups first and the errors second. The no-argument
 * constructor leaves both lists null, and toString then prints them as null.
 */
package talnolor;

import java.util.List;

public final class StorageResponse {

    private List<StorageResponseError> errors;

    private List<LocalGroup> storage;


    public StorageResponse() {
    }

    public StorageResponse(List<LocalGroup> localGroups, List<StorageResponseError> errorResponses) {
        this.errors = errorResponses;
        this.storage = localGroups;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("StorageResponse{");
        ret.append("storage=").append(this.storage);
        ret.append(", errors=").append(this.errors);
        ret.append('}');
        return ret.toString();
    }
}
