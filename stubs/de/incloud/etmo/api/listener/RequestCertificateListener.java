// Stand-in for the etmo (Motics) mobile ticket SDK's
// de.incloud.etmo.api.listener.RequestCertificateListener.
package de.incloud.etmo.api.listener;

import de.incloud.etmo.api.error.MoticsError;

public interface RequestCertificateListener {
    void certificateReceived(String certificate);

    void errorOccurred(MoticsError moticsError);
}
