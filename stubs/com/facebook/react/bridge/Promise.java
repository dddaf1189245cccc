// Stand-in for React Native's com.facebook.react.bridge.Promise: the answer that a native module
// gives to an asynchronous call from JavaScript.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);
}
