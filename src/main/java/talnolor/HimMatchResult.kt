/*
 * A serializable result type that holds lists of operators, regions, routes, locations, lines,
 * journeys, errors, warnings, technical messages and train names, plus two counts. Every field has
 * a default, so keys missing from the input decode to an empty list, null or 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName sets the name kotlinx.serialization uses for this class, including when it is
 * encoded polymorphically as an HCIServiceResult.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimMatch")
class HimMatchResult(
    private var affOpL: List<HCIOperator> = emptyList(),
    private var affRegL: List<AffRegion> = emptyList(),
    private var affRouteL: List<AffRoute> = emptyList(),
    private var affStL: List<HciLocation> = emptyList(),
    private var common: CommonBlock? = null,
    private var lineL: List<HimMatchLine> = emptyList(),
    private var matchErrL: List<MatchError> = emptyList(),
    private var matchJnyL: List<HimMatchJourney> = emptyList(),
    private var matchWarnL: List<MatchWarning> = emptyList(),
    private var techMsgL: List<String> = emptyList(),
    private var trainNameL: List<String> = emptyList(),
    private var numOfHimJrnRes: Int = 0,
    private var numOfRes: Int = 0,
) : HCIServiceResult()
