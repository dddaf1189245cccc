package com.welletix.abomodule.headlesstask

/**
 * Listener told once a headless task has been registered with React Native.
 */
interface HeadlessTaskRegisteredEvent {
    fun onHeadlessTaskRegistered()
}
