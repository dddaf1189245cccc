/*
 * Handles clicks in one of two ways chosen by mode: 0 forwards the clicked view to
 * LoyaltyFeedbackFragment.k0, and any other value asks the system to pin a shortcut for a
 * CreateShortcutFragment. The shortcut path copies the toggle states into shortcutData and builds
 * a ShortcutRequest with a label from the name input, an icon and one intent. It then fills a
 * legacy result intent with the shortcut's intent, name and icon extras, and hands that intent to
 * requestPinShortcut as a broadcast PendingIntent callback. host must have the subtype the mode
 * expects, or the cast throws ClassCastException.
 */
package talnolor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.siemens.sdk.flow.loyalty.presentation.standard.feedback.LoyaltyFeedbackFragment;

import de.talnolor.android.R;

public final class ShortcutClickHandler implements View.OnClickListener {
    /**
     * 0 selects the loyalty feedback forwarding; every other value selects the shortcut path.
     */
    public final int mode;
    public final androidx.fragment.app.f host;

    public ShortcutClickHandler(final androidx.fragment.app.f host, final int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(final View source) {
        switch (mode) {
            case 0:
                LoyaltyFeedbackFragment.k0((LoyaltyFeedbackFragment) host, source);
                break;
            default:
                onShortcutClick(source);
        }
    }

    private void onShortcutClick(final View source) {
        final CreateShortcutFragment f = (CreateShortcutFragment) host;
        Context context;
        Intent shortcutIntent;
        Intent shortcutIntent2;
        ShortcutRequest builder;
        IconCompat iconCompat;
        String shortId;
        PendingIntent pendingIntent;
        Bitmap bitmap;

        // The toggle states are copied before createIntent is called on the same shortcutData
        // further down.
        f.shortcutData.firstOption = f.firstOptionToggle.isChecked();
        f.shortcutData.secondOption = f.secondOptionToggle.isChecked();
        context = f.requireContext();
        // The id is the decimal string of MyCalendar's epoch-millisecond value.
        shortId = "" + new MyCalendar().toEpochMillis();
        builder = new ShortcutRequest();
        builder.context = context;
        builder.id = shortId;
        String text = f.nameInput.getText().toString();
        builder.label = text;

        // kind 2 picks the connection icon; any other kind picks the station icon.
        iconCompat = IconCompat.b(
                f.shortcutData.kind == 2 ? R.mipmap.nxt_icon_connection
                        : R.mipmap.nxt_icon_station, f.requireContext());
        builder.icon = iconCompat;
        shortcutIntent = f.shortcutData.createIntent(f.requireContext());
        builder.intents = new Intent[]{
                shortcutIntent
        };
        // An empty name throws IllegalArgumentException before anything reaches ShortcutManager.
        // Apart from the copied toggles, the fragment is left as it was.
        if (TextUtils.isEmpty(builder.label)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        } else {
            Intent[] arr = builder.intents;
            if (arr == null || arr.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            } else if ((shortcutIntent2 = ((ShortcutManager) f.requireContext().getSystemService(ShortcutManager.class)).createShortcutResultIntent(
                    builder.build())) == null) {
                // createShortcutResultIntent may return null, in which case an empty Intent takes
                // its place so the extras below still have a target. The request is built there
                // and again for requestPinShortcut.
                shortcutIntent2 = new Intent();
            }
            Intent[] opts = builder.intents;
            int index = opts.length;
            // The legacy extras take the last intent of the array, which here is the single
            // shortcutIntent.
            shortcutIntent2.putExtra("android.intent.extra.shortcut.INTENT", opts[index - 1]);
            shortcutIntent2.putExtra("android.intent.extra.shortcut.NAME", builder.label.toString());
            IconCompat iconCompat2 = builder.icon;
            if (iconCompat2 != null) {
                Context context2 = builder.context;
                // For a resource icon (type 2) whose b_3 string has the form package:type/name,
                // the identifier is looked up again by name and stored in e when it differs. For
                // example, "pkg:drawable/icon" gives package "pkg", type "drawable" and name
                // "icon".
                if (iconCompat2.a_4 == 2) {
                    Object obj = iconCompat2.b_3;
                    if (obj != null) {
                        String str = (String) obj;
                        if (str.contains(":")) {
                            String resourcePart = str.split(":", -1)[1];
                            String resourceType = resourcePart.split("/", -1)[0];
                            String resourceName = resourcePart.split("/", -1)[1];
                            String resourcePackage = str.split(":", -1)[0];
                            if ("0_resource_name_obfuscated".equals(resourceName)) {
                                Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                            } else {
                                Resources resources;
                                String packageName = iconCompat2.e();
                                // The "android" package resolves against system resources. Any
                                // other package uses that application's resources from the package
                                // manager, and a failed lookup is logged.
                                if ("android".equals(packageName)) {
                                    resources = Resources.getSystem();
                                } else {
                                    PackageManager packageManager = context2.getPackageManager();
                                    try {
                                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 8192);
                                        if (applicationInfo != null) {
                                            resources = packageManager.getResourcesForApplication(applicationInfo);
                                        } else {
                                            resources = null;
                                        }
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        Log.e("IconCompat", "Unable to find pkg=" + packageName + " for icon", notFound);
                                        resources = null;
                                    }
                                }
                                int identifier = resources.getIdentifier(resourceName, resourceType, resourcePackage);
                                if (iconCompat2.e != identifier) {
                                    Log.i("IconCompat", "Id has changed for " + packageName + " " + str);
                                    iconCompat2.e = identifier;
                                }
                            }
                        }
                    }
                }
                int iconType = iconCompat2.a_4;
                // Types 1 and 5 add a bitmap ICON extra, with type 5 first passing through
                // IconCompat.a. Type 2 adds an ICON_RESOURCE from the icon's package context, and
                // any other type throws IllegalArgumentException.
                if (iconType != 1) {
                    if (iconType != 2) {
                        if (iconType != 5) {
                            throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                        }
                        bitmap = IconCompat.a((Bitmap) iconCompat2.b_3);
                        shortcutIntent2.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                    } else {
                        try {
                            shortcutIntent2.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context2.createPackageContext(iconCompat2.e(), 0), iconCompat2.e));
                        } catch (PackageManager.NameNotFoundException notFound) {
                            // A missing icon package is rethrown as IllegalArgumentException
                            // carrying the original cause.
                            throw new IllegalArgumentException("Can't find package " + iconCompat2.b_3, notFound);
                        }
                    }
                }
                else {
                    bitmap = (Bitmap) iconCompat2.b_3;
                    shortcutIntent2.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                }
            }

            // The result intent is wrapped in an immutable broadcast PendingIntent with request
            // code 0. Its IntentSender is the callback the system fires once the shortcut is
            // pinned.
            pendingIntent = PendingIntent.getBroadcast(f.getContext(), 0, shortcutIntent2, PendingIntent.FLAG_IMMUTABLE);

            ((ShortcutManager) f.requireContext().getSystemService(ShortcutManager.class)).requestPinShortcut(builder.build(),
                    pendingIntent.getIntentSender());

            f.f0();
        }


    }

}
