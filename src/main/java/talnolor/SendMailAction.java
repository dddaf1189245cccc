/*
 * Option item that opens a mail chooser prefilled with a receiver and a subject built from the app
 * name and the version.
 */
package talnolor;

import android.content.Intent;

import de.tickeos.mobile.android.R;

public final class SendMailAction extends OptionItem {
    private String receiver;
    private String subject;

    @Override
    public final boolean matches(BackendConfig config) {
        return true;
    }

    @Override
    public final void performAction(InfoOptionFragment fragment) {
        Object[] args = new Object[2];
        String versionStringFromManifest = AppInfo.getVersionStringFromManifest(fragment.getContext(), VersionType.VERSION);
        args[0] = fragment.getActivity().getResources().getString(R.string.eos_ms_tickeos_app_name);
        args[1] = versionStringFromManifest;
        // subject is a format string: the app name fills the first argument and the manifest
        // version the second, so "Feedback %1$s %2$s" gives the name followed by the version.
        String formattedSubject = String.format(this.subject, args);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.receiver});
        intent.putExtra("android.intent.extra.SUBJECT", formattedSubject);
        // The chooser title comes from this.context, while the app name above comes from the
        // fragment's activity resources.
        fragment.getActivity().startActivity(Intent.createChooser(intent, this.context.getString(R.string.eos_ms_options_send_mail)));
    }

    @Override
    public final String toString() {
        return super.toString() + " receiver: " + this.receiver + " subject: " + this.subject;
    }
}
