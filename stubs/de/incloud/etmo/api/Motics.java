// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.Motics: the device's
// registration (its SCE id) for one organisation, and the certificate that signs ticket data.
// There is no certificate backend behind it: registration is kept on the device, and asking for a
// certificate fails with BACKEND_UNAVAILABLE, so no certificate is ever held and nothing is signed.
package de.incloud.etmo.api;

import android.content.Context;
import android.content.SharedPreferences;

import de.incloud.etmo.api.error.MoticsError;
import de.incloud.etmo.api.listener.RegisterListener;
import de.incloud.etmo.api.listener.RequestCertificateListener;
import de.incloud.etmo.api.listener.ResetListener;

import java.util.Date;
import java.util.UUID;

public class Motics {
    private static final String KEY_SCE_ID = "sceId";

    private final int orgId;
    private final SharedPreferences store;

    Motics(int orgId, Context context, MoticsEnvironment environment) {
        this.orgId = orgId;
        this.store = context.getApplicationContext()
                .getSharedPreferences("etmo_" + orgId + "_" + environment.name(), Context.MODE_PRIVATE);
    }

    public int getOrgId() {
        return orgId;
    }

    /**
     * The SCE id is made on the first registration and kept until {@link #reset}.
     */
    public void register(Context context, RegisterListener listener) {
        String sceId = store.getString(KEY_SCE_ID, null);
        if (sceId == null) {
            sceId = UUID.randomUUID().toString();
            store.edit().putString(KEY_SCE_ID, sceId).apply();
        }
        listener.registered(sceId);
    }

    /**
     * Null while no certificate is held.
     */
    public Date getCertificateExpirationTime() {
        return null;
    }

    public void requestCertificate(String certificateRequest, RequestCertificateListener listener) {
        listener.errorOccurred(MoticsError.BACKEND_UNAVAILABLE);
    }

    /**
     * Signing needs a certificate, which this stand-in never holds.
     */
    public byte[] getEticoreCopyProtectionContainer(byte[] data, String keyId, String algorithm) {
        throw new IllegalStateException("No certificate: " + MoticsError.NO_CERTIFICATE.name());
    }

    public void reset(ResetListener listener) {
        store.edit().clear().apply();
        listener.resetCompleted();
    }
}
