/*
 * Returns a fresh map on every call, holding one ReactModuleInfo for RNCWebViewModule with name
 * and class name equal and all three flags false.
 */
package talnolor;

import com.facebook.react.module.model.ReactModuleInfo;

import java.util.HashMap;
import java.util.Map;

public final class ReactModuleProvider2 implements ReactModuleInfoProvider {
    @Override
    public final Map getReactModuleInfos() {
        HashMap hashMap = new HashMap();
        hashMap.put("RNCWebViewModule", new ReactModuleInfo("RNCWebViewModule", "RNCWebViewModule", false, false, false));
        return hashMap;
    }
}
