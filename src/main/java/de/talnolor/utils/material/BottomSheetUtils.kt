@file:JvmName("BottomSheetUtils")

package de.talnolor.utils.material

import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * This function sets the given layout as a content and adjusts the bottom sheet of the BottomSheetDialog to the
 * layout's measured height.
 */
fun BottomSheetDialog.setContentViewAndAdjustHeight(contentView: View) {
    setContentView(contentView)
    // After setContentView the content is wrapped by the dialog's bottom sheet container, which is
    // the view BottomSheetBehavior is attached to.
    val bottomSheet: View = contentView.parent as View
    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
    // Unspecified specs let the content report its full natural height, not a height clipped to
    // the screen.
    contentView.measure(
        makeMeasureSpec(0, UNSPECIFIED),
        makeMeasureSpec(0, UNSPECIFIED)
    )
    // Runs after measure, because measuredHeight is zero until the view has been measured.
    bottomSheetBehavior.peekHeight = contentView.measuredHeight
}
