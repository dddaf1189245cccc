/*
 * Maps each on-screen message case to localized text. toTitle yields a single string resource for
 * the headline, and toMessage yields the body, which may carry format arguments or be assembled
 * from several parts. Both branch on the case type and then, where the case holds data, on a
 * nested reason, error or permission string. Neither keeps state, so the call order does not
 * matter.
 */
package talnolor

import android.Manifest
import com.siemens.live.navigation.core.R

object ErrorMessages {
    /**
     * NoInternet and NoInternetOnStart share one title here but get different body texts in
     * toMessage. Because the when is used as a value with no else, adding a MessageContent subtype
     * makes compilation fail until it gets a branch here and in toMessage.
     */
    fun toTitle(content: Screen3.MessageContent): UiText2.StringResourceText {
        return when (content) {
            is Screen3.MessageContent.LocationDisabled -> {
                // The nested when over the reason also has no else, so a new
                // LocationDisabledReason needs a title here and a body text in toMessage.
                when (content.reason) {
                    Screen3.MessageContent.LocationDisabledReason.Disabled -> UiText2.StringResourceText(R.string.message_title_disabled_location)
                    Screen3.MessageContent.LocationDisabledReason.Accuracy -> UiText2.StringResourceText(R.string.message_title_disabled_location_accuracy)
                }
            }

            is Screen3.MessageContent.ReconstructionFailed -> UiText2.StringResourceText(R.string.message_title_reconstruction_failed)

            is Screen3.MessageContent.MultipleTripReconstructionFailures -> UiText2.StringResourceText(R.string.message_title_multiple_trip_reconstruction_failures)

            is Screen3.MessageContent.NavigationInstructionsFailed -> UiText2.StringResourceText(R.string.message_title_navigation_instructions_generation_failed)

            is Screen3.MessageContent.NoInternet -> UiText2.StringResourceText(R.string.message_title_no_internet_connection)
            is Screen3.MessageContent.NoInternetOnStart -> UiText2.StringResourceText(R.string.message_title_no_internet_connection)

            is Screen3.MessageContent.MissingReconstructionId -> UiText2.StringResourceText(R.string.message_title_missing_reconstruction_id)

            is Screen3.MessageContent.UnknownError -> UiText2.StringResourceText(R.string.message_title_unknown)

            is Screen3.MessageContent.MultiplePermissionsMissing -> UiText2.StringResourceText(R.string.message_title_multiple_permissions_missing)
            is Screen3.MessageContent.PermissionMissing -> when (content.permission) {
                // The permission is a plain string compared against the Android Manifest
                // constants, so any other permission string falls through to the generic
                // unknown-permission title.
                Manifest.permission.ACCESS_FINE_LOCATION -> UiText2.StringResourceText(R.string.message_title_location_permission_missing)
                Manifest.permission.POST_NOTIFICATIONS -> UiText2.StringResourceText(R.string.message_title_notification_permission_missing)
                else -> UiText2.StringResourceText(R.string.message_title_unknown_permission_missing)
            }

            is Screen3.MessageContent.NavigationAlreadyActive -> UiText2.StringResourceText(R.string.message_title_navigation_already_active)

            is Screen3.MessageContent.InvalidTripLegPolyline -> UiText2.StringResourceText(R.string.message_title_invalid_trip_leg_polyline)
        }
    }

    /**
     * Returns the broader UiText2 type because the multiple-permissions case builds a CombinedText
     * instead of a single resource. The texts with arguments pass them as a one-element list: the
     * failure count, the leg index or the leg type name.
     */
    fun toMessage(content: Screen3.MessageContent): UiText2 {
        return when (content) {
            is Screen3.MessageContent.LocationDisabled -> when (content.reason) {
                Screen3.MessageContent.LocationDisabledReason.Disabled -> UiText2.StringResourceText(R.string.message_text_disabled_location)
                Screen3.MessageContent.LocationDisabledReason.Accuracy -> UiText2.StringResourceText(R.string.message_text_disabled_location_accuracy)
            }

            is Screen3.MessageContent.ReconstructionFailed -> when (content.error) {
                // Cases without data are matched by equality, while the ones carrying data are
                // matched with is, so that any instance of them is accepted.
                RouteLoadState.InvalidContext -> UiText2.StringResourceText(R.string.message_text_invalid_reconstruction_context)
                RouteLoadState.NoTripFound -> UiText2.StringResourceText(R.string.message_text_no_trip_found)
                RouteLoadState.NoIndividualLeg -> UiText2.StringResourceText(R.string.message_text_no_individual_transport_leg_found)
                // No dedicated message exists for this case; it falls back to the unknown trip error text
                is RouteLoadState.InvalidRequest -> UiText2.StringResourceText(R.string.message_text_unknown_trip_error)
                is RouteLoadState.MappingFailed -> UiText2.StringResourceText(R.string.message_text_mapping_failed)
                is RouteLoadState.UnknownTripError -> UiText2.StringResourceText(R.string.message_text_unknown_trip_error)
            }

            is Screen3.MessageContent.MultipleTripReconstructionFailures -> UiText2.StringResourceText(
                R.string.message_text_multiple_trip_reconstruction_failures,
                listOf(content.failures)
            )

            is Screen3.MessageContent.NavigationInstructionsFailed -> when (content.error) {
                // EmptyInstructions carries no data. For UnsupportedLegType, the leg type's name
                // is lowercased before it is put into the text.
                RouteInstructions.EmptyInstructions -> UiText2.StringResourceText(R.string.message_text_empty_instructions)
                is RouteInstructions.NoInstructionFound -> UiText2.StringResourceText(
                    R.string.message_text_no_instruction_found,
                    listOf(content.error.legIndex)
                )

                is RouteInstructions.UnsupportedLegType -> UiText2.StringResourceText(
                    R.string.message_text_unsupported_leg_type,
                    listOf(content.error.legType.name.lowercase())
                )
            }

            is Screen3.MessageContent.NoInternetOnStart -> UiText2.StringResourceText(R.string.message_text_no_internet_connection_on_start)
            is Screen3.MessageContent.NoInternet -> UiText2.StringResourceText(R.string.message_text_no_internet_connection)

            is Screen3.MessageContent.MissingReconstructionId -> UiText2.StringResourceText(R.string.message_text_missing_reconstruction_id)

            is Screen3.MessageContent.UnknownError -> UiText2.StringResourceText(R.string.message_text_unknown)

            is Screen3.MessageContent.MultiplePermissionsMissing -> UiText2.CombinedText(
                mutableListOf<UiText2>(UiText2.StringResourceText(R.string.message_text_multiple_permissions_missing)).apply {
                    // Builds a sentence from the heading text followed by one name per permission,
                    // each followed by a separator. For example, [ACCESS_FINE_LOCATION,
                    // POST_NOTIFICATIONS] becomes heading, location name, ", ", notification name,
                    // ".". An empty list leaves only the heading, with no period.
                    for ((index, permission) in content.permissions.withIndex()) {
                        add(
                            when (permission) {
                                Manifest.permission.ACCESS_FINE_LOCATION -> UiText2.StringResourceText(R.string.permission_location)
                                Manifest.permission.POST_NOTIFICATIONS -> UiText2.StringResourceText(R.string.permission_notification)
                                else -> UiText2.StringResourceText(R.string.permission_unknown)
                            }
                        )
                        // Only the entry at lastIndex gets a closing period; every earlier entry
                        // gets a comma and space, so no separator is left dangling at the end.
                        add(
                            if (index == content.permissions.lastIndex) {
                                UiText2.DynamicText(".")
                            } else {
                                UiText2.DynamicText(", ")
                            }
                        )
                    }
                },
                ""
            )

            is Screen3.MessageContent.PermissionMissing -> when (content.permission) {
                // Uses the same string checks as toTitle. Unknown permission strings get the
                // generic text instead of causing an error.
                Manifest.permission.ACCESS_FINE_LOCATION -> UiText2.StringResourceText(R.string.message_text_location_permission_missing)
                Manifest.permission.POST_NOTIFICATIONS -> UiText2.StringResourceText(R.string.message_text_notification_permission_missing)
                else -> UiText2.StringResourceText(R.string.message_text_unknown_permission_missing)
            }

            is Screen3.MessageContent.NavigationAlreadyActive -> UiText2.StringResourceText(R.string.message_text_navigation_already_active)

            is Screen3.MessageContent.InvalidTripLegPolyline -> UiText2.StringResourceText(R.string.message_text_invalid_trip_leg_polyline)
        }
    }
}
