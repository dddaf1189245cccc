/*
 * Gson TypeToken subclass that captures the type List<NewBeacon> for parsing JSON arrays, and
 * holds a Utils reference.
 */
package com.siemens.sdk.flow.utils;

import com.google.gson.reflect.TypeToken;
import com.siemens.sdk.flow.trm.data.json.NewBeacon;

import java.util.List;

class NewBeaconListToken extends TypeToken<List<NewBeacon>> {
    final Utils utils;

    public NewBeaconListToken(Utils utils) {
        this.utils = utils;
    }
}
