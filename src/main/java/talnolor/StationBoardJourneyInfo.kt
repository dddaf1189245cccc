/*
 * Builds a single styled text from a station board's journeys: each entry gets its formatted time
 * or countdown, bold for the selected one, a not-on-day symbol and message icons, and entries are
 * added until the width runs out. Callers set journeys, selectedIndex, departure, countdown and
 * dayFilter, and these are read when buildText runs. setCountdownMode keeps the shared formatter's
 * delay format in step with countdown mode. getCurrentJourney supplies the entry behind the
 * platform and departure-station texts. Subclasses may override getInfoName, which selects the
 * message container, as well as maxLines and ellipsize.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.model.StationTableEntry
import de.talnolor.utils.GeneralStationTableUtils
import de.talnolor.utils.getTextWithImages
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import kotlinx.datetime.LocalDateTime

open class StationBoardJourneyInfo(val context: Context) {
	var maxIconHeight: Int = context.resources.getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight)
	/**
	 * Side length in pixels given to every message icon in buildText.
	 */
	val iconHeight = GeneralStationTableUtils.getAttributIconHeight(context)
	var journeys = ArrayList<StationTableEntry>()
	var departure = true
	var text: SpannableStringBuilder? = null
	var hasImages = false
	open val maxLines: Int
		get() = Int.MAX_VALUE
	open val ellipsize: TextUtils.TruncateAt?
		get() = null
	/**
	 * Only its date is used; null is passed on to isOnDay as is.
	 */
	var dayFilter: LocalDateTime? = null
	/**
	 * An out-of-range value makes no entry bold, and getCurrentJourney then falls back to index 0.
	 */
	var selectedIndex = 0
	val formatter: RealtimeFormatter = RealtimeFormatter(context).apply {
		showCancelation = true
		rtIconResId = R.drawable.haf_rt_stboard
	}
	var scrolling = false

	val platform: String?
		get() = getCurrentJourney()?.let {
			StringUtils.getPlatformDescription(context, it.stop, departure)
		}

	/**
	 * With 3 journeys and selectedIndex 5 this returns journeys[0]; an empty list gives null.
	 */
	fun getCurrentJourney(): StationTableEntry? = if (journeys.isEmpty()) {
		null
	} else if (selectedIndex >= 0 && selectedIndex < journeys.size) {
		journeys[selectedIndex]
	} else {
		journeys[0]
	}

	open fun getInfoName() = "StationBoardJourneyInfo"

	var countdown = false

	/**
	 * Picks the departure or arrival wording by the departure flag and formats the stop's location
	 * name into it.
	 */
	fun getDepartureStationText(): String? {
		return getCurrentJourney()?.let {
			val name = it.stop.location.name
			return context.resources.getString(if (departure) {
				R.string.haf_descr_departure_station
			} else {
				R.string.haf_descr_arrival_station
			}, name)
		}
	}

	/**
	 * The width limit applies only when paint is non-null. Every entry after the first starts with
	 * five spaces. Entries are added only until the first one that does not fit: with maxWidth 100
	 * and widths 40, 45, 30, the first two are added (85), the third would reach 115, and the loop
	 * stops.
	 */
	fun buildText(paint: TextPaint?, maxWidth: Int): SpannableStringBuilder {
		val result = SpannableStringBuilder()
		var width = 0
		for (i in journeys.indices) {
			val infoText = SpannableStringBuilder()
			if (i != 0) infoText.append("     ")
			val journey = journeys[i]
			// Creates the shared MessageMappings on first use and stores it for later calls.
			var provider = MessageMappings.instance
			if (provider == null) {
				provider = MessageMappings(context)
				MessageMappings.instance = provider
			}
			// If there is no container for getInfoName, the entry gets no icons.
			val icons = provider.getContainer(getInfoName())?.run {
				MessageGrouper(this).groupMessages(journey).filter { it.adapter == MessageDisplayType.ICON }
					.filterIsInstance<MessageEntry>().map { group ->
					ImageUtils.getMessageIconByType(context, group.message)
				}
			} ?: listOf()
			icons.forEach { drawable ->
				drawable.setBounds(0, 0, iconHeight, iconHeight)
			}
			val stop = journey.stop
			val time: Spannable
			if (countdown) {
				time = formatter.getFormattedCountdown(stop, journey.date, departure)
			} else {
				time = formatter.getFormattedTime(stop, journey.date, departure)
			}
			val timeText = SpannableStringBuilder(time)
			if (selectedIndex >= 0 && selectedIndex < journeys.size && i == selectedIndex) {
				timeText.setSpan(StyleSpan(Typeface.BOLD), 0, timeText.length, 0)
			}
			// The symbol is added only when the journey is not on the filter day.
			timeText.append(if (GeneralStationTableUtils.isOnDay(journey, dayFilter?.date, departure)) "" else GeneralStationTableUtils.getIsNotOnDaySymbol(context))
			infoText.append(getTextWithImages(timeText, icons))
			// hasImages is set only here and never reset, so it stays true through later builds.
			if (icons.isNotEmpty()) {
				hasImages = true
			}
			if (paint != null) {
				val desiredWidth = Layout.getDesiredWidth(infoText, paint)
				if (!(width + desiredWidth <= maxWidth)) {
					break
				}
				width += desiredWidth.toInt()
				result.append(infoText)
			} else {
				result.append(infoText)
			}
		}
		return result
	}

	/**
	 * Does nothing if the mode is unchanged. Countdown uses REAL_ICON. Leaving countdown restores
	 * the configured format and sets the delay color.
	 */
	fun setCountdownMode(isCountdown: Boolean) {
		if (countdown != isCountdown) {
			// Switch countdown mode if needed
			countdown = isCountdown
			formatter.apply {
				if (isCountdown) {
					delayedTimeFormat = MainConfig.DelayedTimeFormat.REAL_ICON
				} else {
					delayedTimeFormat = MainConfig.instance.delayedTimeFormat
					delayColorResource = "stationtable"
				}
			}
		}
	}
}
