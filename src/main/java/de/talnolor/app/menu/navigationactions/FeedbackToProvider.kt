/*
 * Opens a mail app with feedback addressed to SMARTREVIEW_FEEDBACK_MAIL from the app properties.
 * The body carries app, device and locale details. ACTION_SENDTO with mailto: data keeps the
 * choice of handler to mail apps; if none is installed, a toast is shown.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import de.talnolor.android.R
import de.talnolor.utils.AppInfoFormatter
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils
import talnolor.TalnolorAppConfig

object FeedbackToProvider : DefaultMoreScreenAction(
        title = R.string.nxt_menu_more_header_more,
        icon = R.drawable.nxt_mail
) {

    override fun execute(activity: Activity) {
        val email = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
                .putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(TalnolorAppConfig.instance.properties.getString("SMARTREVIEW_FEEDBACK_MAIL", ""))
                )
                .putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.getString(R.string.nxt_feedback_mail_subject_android)
                )

        // Library builds report both the host app version and the library version; other builds
        // report only the app version. In both cases let appends model, SDK level, Play Services
        // version, language, locale and timezone, each on its own line.
        val mailString = if (AppUtils.isLibrary()) {
            "App: " + AppUtils.getCoatVersionName(activity) + "\n" +
                    "TALNOLOR-Library-Version: " + AppUtils.getVersionLabel() + " (" + AppUtils.getAppVersionName(true) + ")\n"
        } else {
            "App: " + AppUtils.getVersionLabel() + " (" + AppUtils.getAppVersionName(true) + ")\n"
        }.let { mail ->
            mail + "Model: " + AppInfoFormatter.getModelName() + "\n" +
                    "System version: " + Build.VERSION.SDK_INT + "\n" +
                    "Play Services version: " + AppUtils.getPlayServicesVersion(activity) + "\n" +
                    "Language: " + AppInfoFormatter.getLanguage(activity) + "\n" +
                    "Locale: " + AppInfoFormatter.getLocale(activity) + "\n" +
                    "Timezone: " + AppInfoFormatter.getTimezone() + "\n"
        }

        // The report is formatted into nxt_feedback_mail_content, so that resource decides where
        // it sits in the body.
        val feedbackMail = email.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.nxt_feedback_mail_content, mailString))
        try {
            activity.startActivity(feedbackMail)
        } catch (anfe: ActivityNotFoundException) {
            UiUtils.showToast(activity, R.string.nxt_feedback_mail_error)
        }
    }
}
