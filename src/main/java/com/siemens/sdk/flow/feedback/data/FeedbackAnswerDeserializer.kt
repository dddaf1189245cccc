/*
 * Rebuilds the matching FeedbackAnswer subclass from JSON: it reads the "type" field, then parses
 * "value" into the shape that type uses.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

@Keep
class FeedbackAnswerDeserializer : JsonDeserializer<FeedbackAnswer> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedbackAnswer {

        // With null input every read below is null, so idx falls back to 0, parameterName to an
        // empty string, and the else branch runs.
        val obj = json?.asJsonObject
        val type = obj?.get("type")?.asString
        val index = obj?.get("idx")?.asInt ?: 0
        val parameterName = obj?.get("parameterName")?.asString ?: ""

        // Types are matched against each enum constant's toString(); in these branches a missing
        // "value" throws.
        return when (type) {
            QuestionParamType.STRING.toString() -> {
                val value = obj!!.get("value").asString
                FeedbackStringAnswer(parameterName, index, value)
            }
            QuestionParamType.BOOLEAN.toString() -> {
                val value = obj!!.get("value").asBoolean
                FeedbackBooleanAnswer(parameterName, index, value)
            }
            QuestionParamType.RADIO_GROUP.toString() -> {
                val value = obj!!.get("value").asInt
                FeedbackIntAnswer(parameterName,index, value)
            }
            QuestionParamType.BOOLEAN_GROUP.toString() -> {
                val jsonArray =  obj!!.get("value").asJsonArray
                val list = jsonArray.map { it.asBoolean }.toMutableList()
                FeedbackBooleanGroupAnswer(parameterName,index, list)
            }
            QuestionParamType.RATING_GROUP.toString() -> {
                // Ratings arrive as an object keyed by numeric strings, e.g. {"1":4,"3":5} becomes
                // {1=4, 3=5}; a non-numeric key makes toInt() throw.
                val jsonArray =  obj!!.get("value").asJsonObject
                val map = jsonArray.entrySet().associate {(key, value) ->
                    key.toInt() to value.asInt
                }.toMutableMap()
                FeedbackRatingAnswer(parameterName, index, map)
            }
            else -> {
                // An unknown or missing type falls back to a string answer, and a missing value
                // gives null here instead of throwing.
                val value = obj?.get("value")?.asString
                FeedbackStringAnswer(parameterName,index, value)
            }
        }
    }
}
