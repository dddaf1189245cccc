/*
 * Default methods let any implementer register, dispatch and remove headless-task listeners, and
 * each one delegates to the single shared HeadlessTaskManager registry.
 */
package com.welletix.abomodule.headlesstask

interface HeadlessTaskInjector {
    fun addEventListener(event: HeadlessTaskRegisteredEvent) {
        HeadlessTaskManager.addEventListener(event)
    }

    fun dispatchHeadlessTaskRegisteredEvents() {
        HeadlessTaskManager.dispatch()
    }

    fun removeEventListener(event: HeadlessTaskRegisteredEvent) {
        HeadlessTaskManager.removeEventListener(event)
    }
}
