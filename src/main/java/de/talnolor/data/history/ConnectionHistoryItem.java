/*
 * History item contract for a connection that adds expiry, a request timestamp, request parameters
 * and a bit set of roles.
 */
package de.talnolor.data.history;

import androidx.annotation.IntDef;

import de.talnolor.model.Connection;

import talnolor.TalnolorRequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.datetime.Instant;

public interface ConnectionHistoryItem extends HistoryItem<Connection> {

    /**
     * Roles are bit flags: ROLE_ACTIVE is 1 and ROLE_SAVED_TRIP is 2, so an item holding both has
     * roles 3.
     */
    int ROLE_ACTIVE = 1 << 0;
    int ROLE_SAVED_TRIP = 1 << 1;

    boolean isExpired();

    Instant getRequestTimestamp();

    int getRoles();

    boolean hasRoles(@ConnectionRoles int roles);

    TalnolorRequestParams getRequest();

    @IntDef(
            flag = true,
            value = {
                    ROLE_ACTIVE,
                    ROLE_SAVED_TRIP,
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionRoles {
    }

    /**
     * Holds the role constants again as static fields, reachable through COMPANION.
     */
    final class Companion {
        public static final Companion instance = new Companion();

        public static final int ROLE_ACTIVE = ConnectionHistoryItem.ROLE_ACTIVE;
        public static final int ROLE_SAVED_TRIP = ConnectionHistoryItem.ROLE_SAVED_TRIP;
    }

    Companion COMPANION = Companion.instance;
}
