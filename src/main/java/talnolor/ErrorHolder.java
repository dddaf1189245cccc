/*
 * Holds an optional list of validation errors.
 */
package talnolor;

import java.util.List;

public final class ErrorHolder {

    private List<ValidationError> errors;

    public final List<ValidationError> getErrors() {
        return this.errors;
    }

    public final boolean hasErrors() {
        List<ValidationError> list = this.errors;
        // A null list and an empty list both count as having no errors.
        return list != null && list.size() > 0;
    }
}
