/*
 * Pastes the clipboard's first item into a text field, keeping styling that was stored as
 * annotations. invoke turns the clip text into an AnnotatedString and splices it between the text
 * before and after the selection, replacing the selected range. It then places the caret right
 * after the pasted text. Styled text carries Annotation spans whose values are Base64 parcels;
 * decodeSpanStyle reads tagged entries from them, using decodeTextUnit for sizes. Afterwards the
 * handles are hidden and the undo manager is asked to snapshot.
 */
package talnolor

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.SelectionManager

import kotlin.Unit
import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.getTextAfterSelection
import androidx.compose.ui.text.input.getTextBeforeSelection
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlinx.coroutines.CoroutineScope

/**
 * Pastes the first clipboard item into the text field at the current selection.
 */
class `TextFieldPasteCoroutine`(
  private val `owner`: SelectionManager,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Returns without changes when there is no clipboard holder or no clip.
    val `clipboardHolder_` = owner.clipboardHolder ?: return
    val `data_`: ClipboardData = `clipboardHolder_`.getClip() ?: return
    // Only item 0 is pasted; further items in the clip are ignored.
    val item_: ClipData.Item? = `data_`.clipData.getItemAt(0)
    val text_: CharSequence? = item_?.text
    // An item without text makes the whole paste return with the field unchanged.
    val `pastingText_`: AnnotatedString = text_?.let { charSequence: CharSequence ->
      when (charSequence) {
        // Plain text has no spans, so it becomes an AnnotatedString with no styles.
        !is Spanned -> AnnotatedString(charSequence.toString())
        else -> {
          val spans_: Array<out Annotation> = charSequence.getSpans(0, charSequence.length, Annotation::class.java)
          val styles_ = ArrayList<AnnotatedString.Range<SpanStyle>>()
          for (index in spans_.indices) {
            val span_: Annotation = spans_[index]
            // Only annotations under this key hold encoded styles; all other annotations are
            // dropped.
            if (span_.key == "androidx.compose.text.SpanStyle") {
              // The span's start and end become the style range. A style on clip characters 2 to 5
              // therefore covers the same characters of the pasted string.
              val start_ = charSequence.getSpanStart(span_)
              val end_ = charSequence.getSpanEnd(span_)
              styles_.add(AnnotatedString.Range(decodeSpanStyle(span_.value), start_, end_))
            }
          }
          AnnotatedString(charSequence.toString(), styles_)
        }
      }
    } ?: return
    // Passing the full text length as the limit takes everything before the selection. The same
    // limit takes everything after it.
    val `currentText_`: AnnotatedString = owner.state().getTextBeforeSelection(owner.state().text.length)
    val `newText_`: AnnotatedString = `currentText_`.plus(`pastingText_`).plus(owner.state().getTextAfterSelection(owner.state().text.length))
    // selection.min also handles a reversed selection. Example: "abcdef" with 1 to 4 selected and
    // clip "XY" gives "aXYef", with the caret at 1 + 2 = 3.
    val `pasteStart_`: Int = owner.state().selection.min
    val `pasteEnd_`: Int = `pasteStart_` + `pastingText_`.text.length
    // Collapsed range, so no text stays selected after the paste.
    val newValue_ = SelectionManager.createTextFieldValue(`newText_`, TextRange(`pasteEnd_`, `pasteEnd_`))
    owner.onValueChange(newValue_)
    owner.hideHandles(HandleState.None)
    // Asks the undo manager to force its next snapshot. This is skipped when there is no undo
    // manager.
    owner.undoManager?.forceNextSnapshot = true
  }
}

/**
 * Reads a [SpanStyle] from a Base64 encoded parcel. Reading stops at the first entry that has
 * not enough bytes left.
 */
private fun decodeSpanStyle(value: String): SpanStyle {
  // The parcel comes from Parcel.obtain() and is recycled after the entries are read.
  val parcel = Parcel.obtain()
  // A string that is not valid Base64 throws IllegalArgumentException here, before any entry is
  // read, and the exception reaches invoke.
  val bytes = Base64.decode(value, Base64.DEFAULT)
  parcel.unmarshall(bytes, 0, bytes.size)
  parcel.setDataPosition(0)
  // Each field starts unspecified or null, so a field with no entry in the parcel stays unset in
  // the result.
  var color = Color.Unspecified
  var fontSize = TextUnit.Unspecified
  var fontWeight: FontWeight? = null
  var fontStyle: FontStyle? = null
  var fontSynthesis: FontSynthesis? = null
  var fontFeatureSettings: String? = null
  var letterSpacing = TextUnit.Unspecified
  var baselineShift: BaselineShift? = null
  var textGeometricTransform: TextGeometricTransform? = null
  var background = Color.Unspecified
  var textDecoration: TextDecoration? = null
  var shadow: Shadow? = null
  // Each entry starts with a tag read by readByte, followed by the payload that tag selects. An
  // unknown tag reads no payload and the loop moves on.
  while (parcel.dataAvail() > 1) {
    when (parcel.readByte().toInt()) {
      1 -> {
        // break ends the while loop, not only the when. Values read before the short entry are
        // kept.
        if (parcel.dataAvail() < 8) break
        color = Color(parcel.readLong().toULong())
      }
      2 -> {
        if (parcel.dataAvail() < 5) break
        fontSize = decodeTextUnit(parcel)
      }
      3 -> {
        if (parcel.dataAvail() < 4) break
        fontWeight = FontWeight(parcel.readInt())
      }
      4 -> {
        if (parcel.dataAvail() < 1) break
        // 1 means italic; any other value means normal.
        fontStyle = if (parcel.readByte().toInt() == 1) FontStyle.Italic else FontStyle.Normal
      }
      5 -> {
        if (parcel.dataAvail() < 1) break
        // Values outside 1 to 3 fall back to None.
        fontSynthesis = when (parcel.readByte().toInt()) {
          1 -> FontSynthesis.All
          3 -> FontSynthesis.Style
          2 -> FontSynthesis.Weight
          else -> FontSynthesis.None
        }
      }
      // This case checks no remaining size before reading. readString may return null, which
      // leaves the setting unset.
      6 -> fontFeatureSettings = parcel.readString()
      7 -> {
        if (parcel.dataAvail() < 5) break
        letterSpacing = decodeTextUnit(parcel)
      }
      8 -> {
        if (parcel.dataAvail() < 4) break
        baselineShift = BaselineShift(parcel.readFloat())
      }
      9 -> {
        if (parcel.dataAvail() < 8) break
        // Two floats in constructor order: scale X, then skew X.
        textGeometricTransform = TextGeometricTransform(parcel.readFloat(), parcel.readFloat())
      }
      10 -> {
        if (parcel.dataAvail() < 8) break
        background = Color(parcel.readLong().toULong())
      }
      11 -> {
        if (parcel.dataAvail() < 4) break
        // Bit value 1 is underline and 2 is line-through. Mask 3 gives both combined, and mask 0
        // gives None.
        val mask = parcel.readInt()
        val lineThrough = (mask and 2) != 0
        val underline = (mask and 1) != 0
        textDecoration = if (lineThrough && underline) {
          TextDecoration.combine(listOf(TextDecoration.LineThrough, TextDecoration.Underline))
        } else if (lineThrough) {
          TextDecoration.LineThrough
        } else if (underline) {
          TextDecoration.Underline
        } else {
          TextDecoration.None
        }
      }
      12 -> {
        // 20 bytes: an 8-byte color Long, then three 4-byte floats for offset X, offset Y and blur
        // radius.
        if (parcel.dataAvail() < 20) break
        val shadowColor = Color(parcel.readLong().toULong())
        val offsetX = parcel.readFloat()
        val offsetY = parcel.readFloat()
        shadow = Shadow(shadowColor, Offset(offsetX, offsetY), parcel.readFloat())
      }
    }
  }
  // The parcel must not be touched after recycle.
  parcel.recycle()
  // Font family and locale list are always null, since the parcel has no entries for them.
  return SpanStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontStyle = fontStyle,
    fontSynthesis = fontSynthesis,
    fontFamily = null,
    fontFeatureSettings = fontFeatureSettings,
    letterSpacing = letterSpacing,
    baselineShift = baselineShift,
    textGeometricTransform = textGeometricTransform,
    localeList = null,
    background = background,
    textDecoration = textDecoration,
    shadow = shadow,
  )
}

/**
 * Reads a unit type byte and, unless the type is unspecified, the value that follows it.
 */
private fun decodeTextUnit(parcel: Parcel): TextUnit {
  // 1 is Sp, 2 is Em, and anything else is unspecified.
  val type = when (parcel.readByte().toInt()) {
    1 -> TextUnitType.Sp
    2 -> TextUnitType.Em
    else -> TextUnitType.Unspecified
  }
  // For an unspecified type no float is read, so the parcel position only moves past the type
  // byte.
  return if (type == TextUnitType.Unspecified) TextUnit.Unspecified else TextUnit(parcel.readFloat(), type)
}
