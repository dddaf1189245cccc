/*
 * Holds a paragraph's ParagraphIntrinsics together with its start and end index.
 */
package talnolor

import androidx.compose.ui.text.ParagraphIntrinsics

data class ParagraphIntrinsicInfo(
    val intrinsics: ParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int
)
