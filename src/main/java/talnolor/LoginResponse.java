/*
 * Holds the authorization types from a login reply; the getter returns the stored list itself, not
 * a copy, and toString prints null when no list was set.
 */
package talnolor;

import java.util.List;

public final class LoginResponse {
    private List<AuthorizationType> authorization_types;

    public final List<AuthorizationType> getAuthorizationTypes() {
        return this.authorization_types;
    }

    public final void setAuthorizationTypes(List<AuthorizationType> list) {
        this.authorization_types = list;
    }

    @Override
    public final String toString() {
        return "LoginResponse{authorization_types=" + this.authorization_types + "}";
    }
}
