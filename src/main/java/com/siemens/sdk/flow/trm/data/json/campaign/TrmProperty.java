package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A property of the content package (a value that segments users). The SDK reads it from the content package with Gson and keeps the list in Utils; nothing
 * reads its fields.
 */
public class TrmProperty {
}
