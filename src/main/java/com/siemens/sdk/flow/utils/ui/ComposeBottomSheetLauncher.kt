package com.siemens.sdk.flow.utils.ui

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.siemens.sdk.flow.infotainment.NextgenInfotainmentScreen
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment

/**
 * Shows a content item (infotainment) without feedback form in a bottom sheet, drawn by the next-gen
 * infotainment screen; the screen's close action dismisses the sheet.
 */
fun showNextgenInfotainmentSheet(context: Context, infotainment: Infotainment) {
    val dialog = BottomSheetDialog(context)
    val view = ComposeView(context)
    view.setContent {
        NextgenInfotainmentScreen(context, infotainment = infotainment, onDialogClose = { dialog.dismiss() })
    }
    dialog.setContentView(view)
    dialog.show()
}
