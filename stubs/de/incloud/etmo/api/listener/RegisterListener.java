// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.listener.RegisterListener.
package de.incloud.etmo.api.listener;

import de.incloud.etmo.api.error.MoticsError;

public interface RegisterListener {
    void registered(String sceId);

    void errorOccurred(MoticsError moticsError);
}
