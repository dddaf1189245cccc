package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A habit configuration of the content package (rules for content offered on the user's habits). The SDK reads it from the content package with Gson and keeps the list in Utils; nothing
 * reads its fields.
 */
public class HabitConfig {
}
