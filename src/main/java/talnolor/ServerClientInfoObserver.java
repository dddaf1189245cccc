/*
 * On every observed change, whatever the value, asks ClientInfoUtils to evaluate server-side
 * client info for the fragment's activity with the permission status DENIED.
 */
package talnolor;

import de.talnolor.utils.ClientInfoUtils;

public final class ServerClientInfoObserver implements ValueObserver {
    public final ClientInfoFragment fragment;

    public ServerClientInfoObserver(ClientInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        androidx.fragment.app.f fVar = this.fragment;
        fVar.getClass();
        ClientInfoUtils.INSTANCE.evaluateServersideClientInfo(fVar.requireActivity(), PermissionChecker.Status.DENIED);
    }
}
