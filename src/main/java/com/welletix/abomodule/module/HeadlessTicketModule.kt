/*
 * Receives ticket results and errors from JavaScript as JSON strings, decodes them into
 * TicketHuelle, AboMessage and error objects, and hands them to the ticket-check, ticket-list or
 * abo-search callback manager supplied by CallbackManagerHeadlessInjector. Each of the five
 * decoding bridge methods parses inside a try block. When any step throws, the method reports a
 * fixed INTERNAL_SERVICE_ERROR failure to the same callback manager instead. Parsing runs from
 * createTicketHuellen or createTicketHuelle(String) through createTicketHuelle(JSONObject), which
 * uses getOptional and createOffsetDateTime for optional text and timestamps and createAboMessage
 * for the nested message. No state is kept between calls.
 */
package com.welletix.abomodule.module

import com.welletix.abomodule.callback.CallbackManagerHeadlessInjector
import com.welletix.abomodule.headlesstask.HeadlessTaskInjector
import com.welletix.abomodule.model.AboMessage
import com.welletix.abomodule.model.AboSearchError
import com.welletix.abomodule.model.AboSearchErrorCode
import com.welletix.abomodule.model.TicketCheckError
import com.welletix.abomodule.model.TicketCheckErrorCode
import com.welletix.abomodule.model.TicketHuelle
import com.welletix.abomodule.model.TicketListError
import com.welletix.abomodule.model.TicketListErrorCode
import com.welletix.abomodule.model.TicketStatus
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Exposed to JavaScript under the name returned by getName; the callback managers and the
 * headless-task dispatch come from the two injector interfaces it implements.
 */
class HeadlessTicketModule(reactApplicationContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactApplicationContext), CallbackManagerHeadlessInjector,
    HeadlessTaskInjector {


    @ReactMethod
    fun ticketCheck(ticketHuellenJson: String) {
        // Because success() is called inside the try, an exception it raises also ends in the
        // failure path.
        try {
            // Expects a JSON array of ticket objects; one bad element fails the whole batch, and
            // "[]" yields an empty array passed to success.
            val ticketHuellen: Array<TicketHuelle> = createTicketHuellen(ticketHuellenJson)
            callbackManagerTicketCheck().success(ticketHuellen)
        } catch (e: Exception) {
            val error = TicketCheckError(
                TicketCheckErrorCode.INTERNAL_SERVICE_ERROR,
                "Could not decode Tickethuellen-Array"
            )
            callbackManagerTicketCheck().failure(error)
        }
    }

    @ReactMethod
    fun ticketCheckError(error: String) {
        // The JSON must hold an integer "code" and a string "message"; a missing field or non-JSON
        // input is reported as the generic decode error below instead of the error that was sent.
        try {
            val ticketCheckError: TicketCheckError = createTicketCheckError(error)
            callbackManagerTicketCheck().failure(ticketCheckError)
        } catch (e: Exception) {
            val decodeError = TicketCheckError(
                TicketCheckErrorCode.INTERNAL_SERVICE_ERROR,
                "Could not decode TicketCheckError"
            )
            callbackManagerTicketCheck().failure(decodeError)
        }
    }

    @ReactMethod
    fun ticketList(ticketHuellenJson: String) {
        try {
            val ticketHuellen: Array<TicketHuelle> = createTicketHuellen(ticketHuellenJson)
            callbackManagerTicketList().success(ticketHuellen)
        } catch (e: Exception) {
            val error = TicketListError(
                TicketListErrorCode.INTERNAL_SERVICE_ERROR,
                "Could not decode Tickethuellen"
            )
            callbackManagerTicketList().failure(error)
        }
    }

    @ReactMethod
    fun ticketLoaded(ticketHuelleJson: String?) {
        // A null argument is not an error: it yields a default-constructed TicketHuelle that is
        // passed to success.
        try {
            val ticketHuelle: TicketHuelle = createTicketHuelle(ticketHuelleJson)
            callbackManagerSearchAbo().success(ticketHuelle)
        } catch (e: Exception) {
            val error = AboSearchError(
                AboSearchErrorCode.INTERNAL_SERVICE_ERROR,
                "Could not decode Tickethuelle"
            )
            callbackManagerSearchAbo().failure(error)
        }
    }

    @ReactMethod
    fun ticketLoadedError(error: String) {
        try {
            val aboSearchError: AboSearchError = createAboSearchError(error)
            callbackManagerSearchAbo().failure(aboSearchError)
        } catch (e: Exception) {
            val decodeError = AboSearchError(
                AboSearchErrorCode.INTERNAL_SERVICE_ERROR,
                "Could not decode AboSearchError"
            )
            callbackManagerSearchAbo().failure(decodeError)
        }
    }

    /**
     * React Native exposes the module to JavaScript under this name, so it must match the name the
     * JavaScript side looks up.
     */
    override fun getName() = "HeadlessTicketModule"

    @ReactMethod
    fun headlessTaskRegistered() {
        // Forwards the registration signal from JavaScript to the dispatch provided by
        // HeadlessTaskInjector.
        dispatchHeadlessTaskRegisteredEvents()
    }

    // The literal "null" and blank strings count as absent values
    private fun getOptional(input: String) = if (input == "null" || input.isBlank()) {
        null
    } else {
        input
    }

    /**
     * Returns null for a null, blank or literal "null" date string and otherwise parses with the
     * given formatter, letting a parse exception propagate; orEmpty turns null into a blank string
     * so getOptional rejects it.
     */
    private fun createOffsetDateTime(dateString: String?, formatter: DateTimeFormatter?) =
        if (getOptional(dateString.orEmpty()) != null) {
            OffsetDateTime.parse(dateString, formatter)
        } else null

    private fun createTicketHuelle(ticketHuelleJson: String?): TicketHuelle {
        if (ticketHuelleJson == null) return TicketHuelle()
        val jsonObject = JSONObject(ticketHuelleJson)
        return createTicketHuelle(jsonObject)
    }

    private fun createTicketHuelle(aboJson: JSONObject): TicketHuelle {
        // Fields read with getString or getInt are required and throw JSONException when missing;
        // optString yields an empty string for a missing key, which getOptional then maps to null.
        val referenzId = aboJson.getString("referenzId")
        val produktname = aboJson.getString("produktname")
        val klasse = aboJson.optString("klasse")
        val klasseOpt = getOptional(klasse)
        val ersterGeltungszeitpunkt = aboJson.getString("ersterGeltungszeitpunkt")
        // The first validity time is required: a blank or "null" value makes createOffsetDateTime
        // return null and the !! throws, which the bridge method turns into an
        // INTERNAL_SERVICE_ERROR failure. ISO_ZONED_DATE_TIME accepts an offset with an optional
        // bracketed zone ID.
        val ersterGeltungszeitpunktDt: OffsetDateTime =
            createOffsetDateTime(ersterGeltungszeitpunkt, DateTimeFormatter.ISO_ZONED_DATE_TIME)!!
        val letzterGeltungszeitpunkt = aboJson.optString("letzterGeltungszeitpunkt")
        // The last validity time stays null when absent.
        val letzterGeltungszeitpunktDt =
            createOffsetDateTime(letzterGeltungszeitpunkt, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        val ticketStatus = aboJson.getString("ticketStatus")
        // valueOf is case-sensitive and throws IllegalArgumentException for a name that is not a
        // TicketStatus constant, failing the decode.
        val ticketStatusEnum = createTicketStatus(ticketStatus)
        val ticketStatusInfo = aboJson.optString("ticketStatusInfo")
        val ticketStatusInfoOpt = getOptional(ticketStatusInfo)
        val raeumlicheGueltigkeit = aboJson.optString("raeumlicheGueltigkeit")
        val raeumlicheGueltigkeitOpt = getOptional(raeumlicheGueltigkeit)
        val tarifgebercode = aboJson.getInt("tarifgebercode")
        val auftragsnummer = aboJson.getString("auftragsnummer")
        // optJSONObject gives null when aboMessage is missing or not an object, and
        // createAboMessage then returns null.
        val aboMessageJson = aboJson.optJSONObject("aboMessage")
        val aboMessage = createAboMessage(aboMessageJson)

        val ticketHuelle = TicketHuelle(
            referenzId,
            produktname,
            klasseOpt,
            ersterGeltungszeitpunktDt,
            letzterGeltungszeitpunktDt,
            ticketStatusEnum,
            ticketStatusInfoOpt,
            raeumlicheGueltigkeitOpt,
            tarifgebercode,
            auftragsnummer,
            aboMessage
        )

        return ticketHuelle
    }

    private fun createAboSearchError(aboSearchErrorJson: String): AboSearchError {
        val json = JSONObject(aboSearchErrorJson)
        val code = json.getInt("code")
        val codeEnum = AboSearchErrorCode.fromCode(code)
        val message = json.getString("message")
        return AboSearchError(codeEnum, message)
    }

    private fun createTicketCheckError(aboSearchErrorJson: String): TicketCheckError {
        val json = JSONObject(aboSearchErrorJson)
        val code = json.getInt("code")
        val codeEnum = TicketCheckErrorCode.fromCode(code)
        val message = json.getString("message")
        return TicketCheckError(codeEnum, message)
    }

    private fun createAboMessage(aboMessageJson: JSONObject?): AboMessage? {
        if (aboMessageJson == null) {
            return null
        }

        val id = aboMessageJson.getString("id")
        val issueDate = aboMessageJson.getString("issueDate")
        // issueDate is required and, unlike the ticket dates, is parsed with ISO_OFFSET_DATE_TIME,
        // so a trailing bracketed zone ID is rejected.
        val issueDateDt = createOffsetDateTime(issueDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
        val title = aboMessageJson.optString("title")
        val titleOpt = getOptional(title)
        val message = aboMessageJson.getString("message")

        return AboMessage(id, issueDateDt, titleOpt, message)
    }

    private fun createTicketHuellen(ticketHuellenJson: String): Array<TicketHuelle> {
        val ticketHuellen = mutableListOf<TicketHuelle>()
        val jsonArray = JSONArray(ticketHuellenJson)
        // Elements are decoded in order, so the result keeps the JSON order; getJSONObject throws
        // if an element is not an object.
        for (i in 0 until jsonArray.length()) {
            val ticketHuelleJson = jsonArray.getJSONObject(i)
            val ticketHuelle = createTicketHuelle(ticketHuelleJson)
            ticketHuellen.add(ticketHuelle)
        }
        return ticketHuellen.toTypedArray()
    }

    private fun createTicketStatus(ticketStatusString: String): TicketStatus =
        TicketStatus.valueOf(ticketStatusString)
}
