/*
 * Builds the walk-directions header view each time it is invoked. It inflates a layout, sets the
 * product icon and destination line from the walk section, shows travel information for a
 * connection, and wires the follow-mode buttons when a sensor manager is available. All data comes
 * from walkState, which is also handed to the click listeners. The returned view has no parent,
 * because inflate is given null as the root.
 */
package talnolor

import android.content.Context
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import de.talnolor.model.Connection
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.ViewUtils

internal class WalkDirectionsHeaderFactory(val context : Context, val walkState : ViewBinder2) : NoArgFunction {
	override fun invoke() : Any? {
		val view : View = LayoutInflater.from(
			context
		).inflate(
			de.talnolor.android.R.layout.haf_flyout_walk_directions_header, null
		)
		val productIcon = view.findViewById<ImageView?>(
			de.talnolor.android.R.id.image_product_icon
		)
		// Each findViewById result is treated as optional, so a view missing from the layout is
		// simply left unset.
		productIcon?.setImageResource(
			ProductResourceProvider(
				context, walkState.section
			).getDrawableResourceId()
		)
		val lineName = view.findViewById<TextView?>(
			de.talnolor.android.R.id.text_line_name
		)
		lineName?.setText(
			context.getString(
				de.talnolor.android.R.string.haf_quick_walk_destination, walkState.section.arrival.location.name
			)
		)
		val travelInfos = view.findViewById<ConnectionTravelInfoView?>(
			de.talnolor.android.R.id.connection_travel_infos
		)
		// A connection with more than one section is replaced by one built from the walk section alone
		travelInfos?.setConnection(
			(if (walkState.connection.sections.size > 1) null else walkState.connection) ?: Connection(
				DateTimeUtils.nowAsSystemDateTime().toDate(), ItemLists.listOf(
					walkState.section
				), walkState.section.duration, walkState.section.distance, null, 0, null, null, "MASTERCON-0", when (walkState.section.type.ordinal) {
					// The GIS type is chosen by the section type's ordinal: for example, ordinal 4
					// gives BIKEONLY, ordinals 5, 7 and 8 all give CARONLY, and any ordinal not
					// listed gives UNKNOWN. Reordering that enum changes this mapping.
					2 -> GisType.WALKONLY
					4 -> GisType.BIKEONLY
					5, 7, 8 -> GisType.CARONLY
					6 -> GisType.PARKRIDE
					else -> GisType.UNKNOWN
				}, null, 0, null, null, null, null, false, null, null, false, false, null, null
			), false
		)
		// "sensor" names the sensor system service. The safe cast leaves sensorManager null when
		// the service is absent or of another type, and then no follow-mode button is touched.
		val systemService : Any? = context.getSystemService(
			"sensor"
		)
		val sensorManager = systemService as? SensorManager
		// Follow mode is shown only when walkState allows it, the device has default sensors of
		// both requested types, and the QUICK_WALK_FOLLOW_MODE_ENABLED flag is on.
		sensorManager?.let { it ->
			val followModeVisible : Boolean = if (walkState.followModeAvailable && it.getDefaultSensor(
					1
				) != null && it.getDefaultSensor(
					2
				) != null && FeatureFlags.instance.getBoolean(
					"QUICK_WALK_FOLLOW_MODE_ENABLED", true
				)
			) true else false
			val followButtons = view.findViewById<View>(
				de.talnolor.android.R.id.walk_directions_follow_mode_buttons_layout
			)
			followButtons?.let { ViewUtils.setVisible(
				it, followModeVisible
			) }
			val startButton = followButtons!!.findViewById<View?>(
				de.talnolor.android.R.id.walk_directions_follow_mode_start_button
			)
			// Start and stop get separate listeners; only the stop listener also receives the
			// button container and the context.
			startButton?.setOnClickListener(
				QuickWalkFollowStartClickListener(
					walkState
				)
			)
			val stopButton = followButtons.findViewById<View?>(
				de.talnolor.android.R.id.walk_directions_follow_mode_stop_button
			)
			stopButton?.setOnClickListener(
				QuickWalkFollowEndClickListener(
					walkState, followButtons, context
				)
			)
		}
		return view
	}
}
