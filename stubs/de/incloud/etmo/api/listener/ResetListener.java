// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.listener.ResetListener.
package de.incloud.etmo.api.listener;

import de.incloud.etmo.api.error.MoticsError;

public interface ResetListener {
    void resetCompleted();

    void errorOccurred(MoticsError moticsError);
}
