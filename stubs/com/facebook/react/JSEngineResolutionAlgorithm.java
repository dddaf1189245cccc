// Stand-in for React Native's com.facebook.react.JSEngineResolutionAlgorithm: which JavaScript
// engine a host asks for. No engine stands behind either here.
package com.facebook.react;

public enum JSEngineResolutionAlgorithm {
    JSC,
    HERMES
}
