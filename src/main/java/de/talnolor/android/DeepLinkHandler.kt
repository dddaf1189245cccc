package de.talnolor.android

import android.content.Context
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.navigationactions.MoreMenu
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.CurrentPositionUtils
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import talnolor.ConnectionDetailsFragment
import talnolor.ConnectionRequestParams
import talnolor.ConnectionRequestTask
import talnolor.HciConnectionDataSource
import talnolor.TalnolorAppConfig
import talnolor.LoadingDialog
import talnolor.LocationMatchRequest
import talnolor.LocationRepositoryProvider
import talnolor.MainActivityBase
import talnolor.MapBehaviour
import talnolor.Components
import talnolor.ConnectionGroupPreferences
import talnolor.openMapNavigation
import talnolor.ViewNavigation
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/**
 * @property uri
 * the deep link uri handled by this instance.
 */
abstract class DeepLinkHandler(
  val activity: MainActivityBase,
  val viewNavigation: ViewNavigation,
  val uri: Uri
) {
  val context: Context = activity


  /**
   * Checks if the [uri] is relevant to the concrete instance of [DeepLinkHandler].
   */
  abstract fun canHandle(): Boolean

  /**
   * Performs a "smart zoom" of the map based on the location information passed in [params].
   * A `locationId` is resolved and selected on the map. Otherwise the query parameters `X` and `Y`,
   * or `X1`, `Y1`, `X2` and `Y2` are used as zoom bounds.
   * If none of them can be used, the map will default to zooming in on the current position.
   */
  fun zoomToLocations(params: LinkedHashMap<String, String>) {
    val locationId = params["locationId"]
    // A locationId takes priority over any coordinates. The lookup runs asynchronously, and
    // nothing is shown when it resolves to null.
    if (locationId != null) {
      activity.lifecycleScope.launch {
        getLocationById(context, locationId)?.apply {
          showOnMap(null, this)
        }
      }
      return
    }
    val x = params["X"]
    val y = params["Y"]
    var target: ZoomPositionBuilder? = null
    if (x != null && y != null) {
      target = try {
        // GeoPoint takes latitude first, so Y is passed before X.
        ZoomPositionBuilder().setBoundsValue(GeoPoint(y.toInt(), x.toInt()))
      } catch (e: NumberFormatException) {
        null
      }
    }
    // The two-point bounds are used only when the single point is missing or not a valid integer.
    // A malformed value in any of the four points falls back to zooming on the current position.
    if (target == null) {
      val x1 = params["X1"]
      val y1 = params["Y1"]
      val x2 = params["X2"]
      val y2 = params["Y2"]
      if (x1 != null && y1 != null && x2 != null && y2 != null) {
        target = try {
          val m = ZoomPositionBuilder()
          val n1 = GeoPoint(y1.toInt(), x1.toInt())
          val n2 = GeoPoint(y2.toInt(), x2.toInt())
          m.setBoundsValue(n1, n2)
        } catch (e: NumberFormatException) {
          null
        }
      }
    }
    showOnMap(target, null)
  }

  /**
   * Shows the map with the provided [target] and [locationToSelect].
   * Without either, the map zooms to the current position.
   *
   * @param target if you want the map to show a [target] location pass it in.
   * @param locationToSelect if you want the map to show a [locationToSelect] pass it in.
   *
   */
  private fun showOnMap(target: ZoomPositionBuilder?, locationToSelect: Location?) {
    // push the more screen first so the map is opened on top of it
    viewNavigation.pushStack(MoreMenu)
    val tag = MoreMenu.tag
    val mapBehaviours = when {
      // An explicit zoom target wins over a location to select.
      target != null -> listOf(MapBehaviour.Zoom(target))
      locationToSelect != null -> listOf(MapBehaviour.SelectLocation(locationToSelect, true))
      else -> listOf(MapBehaviour.Zoom(ZoomPositionBuilder().setZoomCurrentPosition(true)))
    }
    openMapNavigation(48, activity, viewNavigation, null, null, tag, mapBehaviours)
  }

  /**
   * Executes the navigation action registered for [navigationName],
   * unless it is already the current navigation.
   *
   * @param navigationName tag or key of the navigation action
   *
   * @return true if a navigation action was executed otherwise false
   */
  protected fun executeNavigationAction(navigationName: String?): Boolean {
    // look up by tag first
    var action = NavigationActionProvider.getActionByTag(navigationName)

    // The key is tried only when no action is registered under the tag.
    if (action == null) {
      // fall back to the key
      action = NavigationActionProvider.getActionByKey(navigationName)
    }
    // Running the action that is already current is skipped, so the same screen is not opened
    // twice.
    if (action != null && action != viewNavigation.currentStack) {
      action.execute(activity)
      return true
    }
    return false
  }


  /**
   * Starts reconstructing a connection from the `ctx` parameter for the `recon` method
   * or from the `storageId` parameter for the `storageRecon` method.
   *
   * @return true if [method] is one of the reconstruction methods, otherwise false.
   */
  fun handleReconMethod(method: String, params: LinkedHashMap<String, String>): Boolean {
    // Only the parameter for the chosen method is passed on. A missing ctx or storageId still
    // starts a request, which then goes through the failure path.
    val requestParams = when (method) {
      "recon" -> ConnectionRequestParams(reconstructionContext = params["ctx"])
      "storageRecon" -> ConnectionRequestParams(reconstructionStorageId = params["storageId"])
      else -> return false
    }

    activity.lifecycleScope.launch {
      showConnectionFromRebuildDeepLink(requestParams)
    }
    return true
  }

  /**
   * Shows a loading dialog while the connection for [requestParams] is requested,
   * then shows its details or a toast if loading failed.
   */
  private suspend fun showConnectionFromRebuildDeepLink(requestParams: ConnectionRequestParams) {
    // make sure a spinner is visible to show that something is happening
    val loadingDialog = LoadingDialog(activity)
    loadingDialog.messageView.setText(activity.getString(R.string.haf_push_load_connection))
    loadingDialog.show()

    HciConnectionDataSource(context).requestConnection(requestParams).fold(
      onSuccess = { connection ->
        viewNavigation.pushStack(MoreMenu)
        viewNavigation.showScreen(ConnectionDetailsFragment.Factory.create(activity, connection, requestParams), 7)
        loadingDialog.dismiss()
      },
      onFailure = {
        loadingDialog.dismiss()
        viewNavigation.pushStack(MainActivityBase.mainStackAction)
        UiUtils.showToast(context, R.string.haf_push_load_failed)
      }
    )
  }

  fun searchConnections(
    params: LinkedHashMap<String, String>,
    departure: Location?,
    arrival: Location?
  ) {
    // timeSel (f.e. departure, arrival), is not used in params
    // therefore just check if it is not arrival, and in this case set it to departure
    val dateTime = parseDateTime(params)
    // Any value other than "arrive", including a missing parameter, makes the search a departure
    // search.
    val isDeparture = params["timeSel"] != "arrive"

    if (params.containsKey("cluster")) {
      // persist the requested cluster as the selected connection group if enabled
      val clusterId = params["cluster"]
      // The cluster is stored only when persisting the selected group is enabled. Otherwise the
      // parameter is ignored here.
      if (TalnolorAppConfig.instance.getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false)) {
        val store = ConnectionGroupPreferences.getInstance()
        store.selectedGroupId = clusterId
      }
    }

    activity.lifecycleScope.launch {
      val data = ConnectionRequestTask(
        this@DeepLinkHandler,
        departure,
        LinkedHashMap<String, String?>(params),
        arrival,
        dateTime,
        isDeparture
      )
      data.run()
    }
  }

  /**
   * Resolves the departure and arrival locations from [params]
   * and searches connections between them.
   */
  fun handleParams(params: LinkedHashMap<String, String>) {
    activity.lifecycleScope.launch {
      val departure = resolveDeparture(params)
      val arrival = resolveLocation(
        params["Z"],
        getLocationType(params, "ZADR", "ZPOI", "ZKOORD", "ZCURRENT"),
        params["ZID"],
        params["ZX"],
        params["ZY"],
        params["ZNAME"]
      )
      searchConnections(params, departure, arrival)
    }
  }

  /**
   * Resolves the departure location from the `S` parameters,
   * falling back to the current position.
   */
  internal suspend fun resolveDeparture(params: Map<String, String?>): Location? {
    return resolveLocation(
      params["S"],
      getLocationType(params, "SADR", "SPOI", "SKOORD", "SCURRENT"),
      params["SID"],
      params["SX"],
      params["SY"],
      params["SNAME"]
    ) ?: getCurrentPositionLocation()
  }

  /**
   * Asks subclasses to handle deep links which are not handled by the base implementation.
   * The default implementation doesn't handle anything, which is why it is up to subclasses to handle this correctly.
   *
   * @return a non-null [Location] if a deep link not handled by the base implementation was found to fit the incoming deep link.
   */
  open suspend fun handleOther(params: LinkedHashMap<String, String>): Location? {
    return null
  }

  /**
   * Resolves a [Location] from the given parameters. Returns null if there is not enough information
   * to build a location.
   *
   * @param locationName The name for the location
   * @param locationType The type of the location
   * @param locationId The id for the location
   * @param locationLongitude The longitude for the location
   * @param locationLatitude The latitude for the location
   * @param optionalNameFromLatLng If provided, this name will be used as the location name.
   *                               Otherwise, the latitude and longitude are used to generate
   *                               a name for the location.
   *
   */
  internal suspend fun resolveLocation(
    locationName: String?,
    locationType: LocationType?,
    locationId: String?,
    locationLongitude: String?,
    locationLatitude: String?,
    optionalNameFromLatLng: String?
  ): Location? {
    // current position has no name or coordinates of its own
    if (locationType == LocationType.CURRENT_POS) {
      // The current position is returned regardless of name, id or coordinates, and it is null
      // when location is unavailable.
      return getCurrentPositionLocation()
    }
    val context = context
    // A location without a name can only be built from coordinates. A name given together with the
    // coordinate flag is also handled here rather than searched.
    if (locationName == null || locationType == LocationType.COORDINATE) {
      if (locationType == LocationType.COORDINATE && locationLongitude != null && locationLatitude != null) {
        // coordinates are parsed as integers, falling back to decimal degrees
        val coordinate = runCatching {
          // Integer coordinates are tried first. A value such as "52.52" fails toInt and is
          // retried as decimal degrees, while a value that fails both conversions throws out of
          // this method.
          val inPrecision = GeoPoint(locationLatitude.toInt(), locationLongitude.toInt())
          inPrecision
        }
        .getOrElse { GeoPoint(locationLatitude.toDouble(), locationLongitude.toDouble()) }

        val name = optionalNameFromLatLng ?: StringUtils.formatCoordinates(context, coordinate)

        return Location(name, LocationType.COORDINATE, coordinate)
      }
      // there is no information on the location
      return null
    }

    // The location built from the link's name, type and id serves as the match query and also as
    // the fallback result.
    val enrichedLocInfo = Location(name = locationName, type = locationType ?: LocationType.UNKNOWN, extId = locationId, isToRefine = true, isMapSelectable = false, isFavorable = false, hasDetails = false)

    val locSearch = LocationRepositoryProvider.getRepository(context)
    val serviceRequest = LocationMatchRequest(enrichedLocInfo)
    val matches = locSearch.locationMatchSearch(serviceRequest)
      .getOrNull()
      ?.takeIf {
        it.size == 1
      }

    // A match is taken only when the search returns exactly one result. Zero, several or a failed
    // search all fall back to the location built from the link, so an ambiguous name is never
    // silently resolved to one candidate.
    return matches?.firstOrNull() ?: enrichedLocInfo
  }

  fun getCurrentPositionLocation(): Location? {
    val context = context
    val currentPositionLocation = Location(
      context.getString(R.string.nxt_trip_planner_entry_field_current_position),
      LocationType.CURRENT_POS
    )
    // A current-position location is offered only when location is available.
    return if (CurrentPositionUtils.isLocationAvailable(context)) {
      currentPositionLocation
    } else {
      null
    }
  }

  /**
   * Looks up the location with the external id [locationId]. Returns null when the search finds
   * nothing or fails.
   */
  private suspend fun getLocationById(context: Context, locationId: String): Location? =
    LocationRepositoryProvider.getRepository(context)
      .locationMatchSearch(LocationMatchRequest(Location(extId = locationId, isToRefine = true)))
      .getOrNull()
      ?.firstOrNull()

  private fun parseDateTime(params: Map<String, String>): LocalDateTime? {
    val date = parseDate(params)
    val time = parseTime(params)
    if (date == null && time == null) {
      return null
    }
    val now = DateTimeUtils.nowAsSystemDateTime()
    // A link with only a time uses today's date, and a link with only a date uses the current
    // time. With neither, null is returned, which leaves the choice of time to the request.
    return LocalDateTime(date ?: now.date, time ?: now.time)
  }

  internal fun getLocationType(
    params: Map<String, String?>,
    addressKey: String,
    poiKey: String,
    coordinateKey: String,
    currentPositionKey: String
  ): LocationType {
    // The flags are checked in a fixed order, so a link that sets several of them gets the first
    // matching type. Without any flag the location is treated as a station.
    if (params[addressKey] == "1") {
      return LocationType.ADDRESS
    }
    if (params[poiKey] == "1") {
      return LocationType.POI
    }
    if (params[coordinateKey] == "1") {
      return LocationType.COORDINATE
    }
    if (params[currentPositionKey] == "1") {
      return LocationType.CURRENT_POS
    }
    return LocationType.STATION
  }

  protected fun showTicketShop(screen: String?): Boolean {
    if (Components.isAvailable(Components.Feature.EOS)) {
      val eosConnector = Components.get(TicketEosConnector::class.java)
      if (eosConnector != null) {
        viewNavigation.pushStack(TicketShop)
        // Only "ticketList" opens the ticket list. Any other value, including null, opens the
        // configured tickets screen, which defaults to 1.
        if ("ticketList" == screen) {
          eosConnector.showTicketListScreen(activity, false, "ticket_shop")
        } else {
          eosConnector.showTicketsScreen(activity, TalnolorAppConfig.instance.getInt("TICKETS_SHOW_SCREEN", 1), "ticket_shop")
        }
        // False is returned when EOS tickets are disabled or no connector exists, so that the
        // caller can handle the link another way.
        return true
      }
    }
    return false
  }

  companion object {
    /**
     * Parses the `date` parameter in the format `day.month.year`.
     * Two-digit years are treated as years after 2000.
     */
    fun parseDate(params: Map<String, String>): LocalDate? {
      val date = params["date"] ?: return null
      val parts = date.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
      // Only the third part is read as the year, and values below 100 gain 2000, so "5.3.24"
      // becomes 2024-03-05 and "5.3.1999" stays 1999. A date with fewer than three dot-separated
      // parts, or with a non-numeric part, returns null.
      val parsedYear = parts.getOrNull(2)?.toIntOrNull() ?: return null
      val year = if (parsedYear < 100) parsedYear + 2000 else parsedYear
      return LocalDate(year, parts[1].toIntOrNull() ?: return null, parts[0].toIntOrNull() ?: return null)
    }

    /**
     * Parses the `time` parameter in the format `hour:minute`.
     */
    fun parseTime(params: Map<String, String>): LocalTime? {
      val time = params["time"] ?: return null
      val parts = time.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
      // Both hour and minute are required, so "14" alone throws rather than meaning 14:00.
      return LocalTime(parts[0].toInt(), parts[1].toInt())
    }

    /**
     * Get a map of all the query parameters attached to [uri].
     * For multi-entry parameters the existence of multiple entries
     * is generally not taken into account when using this.
     * If multiple entries exist, the one first supplied by the URI will be used.
     *
     * @return a map where the key is the query parameter name and the value its value.
     */
    fun getQueryParameters(uri: Uri): LinkedHashMap<String, String> {
      // The map keeps the order in which parameter names appear in the URI. A parameter with no
      // value maps to an empty string rather than being dropped.
      return uri.queryParameterNames.associateWithTo(LinkedHashMap()) {
        uri.getQueryParameter(it).orEmpty()
      }
    }
  }
}
