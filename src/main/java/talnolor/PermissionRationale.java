/*
 * Explains permissions that the user refused before. accepts decides whether any rationale is due,
 * and dispatch shows one dialog covering location, contacts and storage, or completes the holder's
 * source with true when none of those apply.
 */
package talnolor;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import de.talnolor.android.R;
import de.talnolor.utils.TalnolorTextUtils;

import java.util.ArrayList;

public final class PermissionRationale implements PermissionRationaleHandler {
    public final Activity activity;

    public PermissionRationale(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatch(PermissionCheckResultMap permissionCheckResultMap, IodHolder iodHolder) {
        // The list is rebuilt here instead of being taken from accepts, so it reflects the
        // permission state at dispatch time.
        ArrayList<String> deniedPermissions = getDeniedPermissions(permissionCheckResultMap);
        Context context = this.activity;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setPositiveButton(R.string.haf_ok, null);
        // Every dismissal, including the one from the OK button, which has no listener of its own,
        // goes through RationaleDismissListener with the same holder.
        dialogBuilder.setOnDismissListener(new RationaleDismissListener(iodHolder));
        dialogBuilder.setTitle(R.string.haf_permission_appstart_rationale_title);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (deniedPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
            spannableStringBuilder.append(formatTitle(context.getText(R.string.haf_permission_location_rationale_title)));
            spannableStringBuilder.append(context.getText(R.string.haf_permission_location_rationale));
        }
        boolean contains = deniedPermissions.contains("android.permission.READ_CONTACTS");
        if (contains) {
            // A blank line goes only between sections, never before the first one.
            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append((CharSequence) TalnolorTextUtils.fromHtml("<br><br>"));
            }
            spannableStringBuilder.append(formatTitle(context.getText(R.string.haf_permission_contacts_rationale_title)));
            spannableStringBuilder.append(context.getText(R.string.haf_permission_contacts_rationale));
        }
        // Either storage permission alone adds the storage section, and the section appears once
        // even when both are denied.
        if (deniedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || deniedPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append((CharSequence) TalnolorTextUtils.fromHtml("<br><br>"));
            }
            spannableStringBuilder.append(formatTitle(context.getText(R.string.haf_permission_external_storage_rationale_title)));
            spannableStringBuilder.append(context.getText(R.string.haf_permission_external_storage_plandata_rationale));
        }
        // An empty message means no listed permission matched, e.g. only camera was denied; then
        // no dialog is shown.
        if (spannableStringBuilder.length() != 0) {
            dialogBuilder.setMessage(spannableStringBuilder);
            dialogBuilder.create().show();
        } else {
            iodHolder.source.complete(Boolean.TRUE);
        }
    }

    @Override
    public final boolean accepts(PermissionCheckResultMap permissionCheckResultMap) {
        // True when at least one permission is both not granted and eligible for a rationale
        // according to ActivityCompat.
        return !getDeniedPermissions(permissionCheckResultMap).isEmpty();
    }

    public final ArrayList<String> getDeniedPermissions(PermissionCheckResultMap permissionCheckResultMap) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String next : permissionCheckResultMap.keySet()) {
            // Android returns true here only after an earlier refusal without "don't ask again",
            // so first requests and permanent refusals are left out.
            if (!permissionCheckResultMap.isGranted(next) && ActivityCompat.shouldShowRequestPermissionRationale(this.activity, next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public static Spanned formatTitle(CharSequence charSequence) {
        // For example a title "Location" becomes a bold "Location:" followed by a space.
        return TalnolorTextUtils.fromHtml("<b>" + ((Object) charSequence) + ":</b> ");
    }
}
