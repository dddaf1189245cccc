/*
 * Returns a new map on every call holding one entry, RNSModule, whose ReactModuleInfo has all
 * three boolean flags set to false.
 */
package talnolor;

import com.facebook.react.module.model.ReactModuleInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Module that provides the RNSModule info.
 */
public final class ReactModuleProvider implements ModuleInfoProvider {
    @Override
    public final Map getReactModuleInfos() {
        HashMap map = new HashMap();
        map.put("RNSModule", new ReactModuleInfo("RNSModule", "RNSModule", false, false, false));
        return map;
    }
}
