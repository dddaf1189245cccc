// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler: the
// host activity's back handling that React Native falls back to when no JavaScript handles a back
// press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
