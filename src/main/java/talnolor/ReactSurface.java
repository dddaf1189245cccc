/*
 * Contract for a React Native surface that exposes its module name, surface id and running state,
 * and lets callers set its props.
 */
package talnolor;

import com.facebook.react.bridge.NativeMap;

public interface ReactSurface {
    String getModuleName();

    int getSurfaceId();

    boolean isRunning();

    void setProps(NativeMap nativeMap);
}
