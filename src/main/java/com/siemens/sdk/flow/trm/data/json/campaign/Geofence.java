package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A geofence of the content package (an area around a point that triggers content). The SDK reads it from the content package with Gson and keeps the list in Utils; nothing
 * reads its fields.
 */
public class Geofence {
}
