package de.talnolor.utils.logger

/**
 * The request observer that the HCI request configuration carries by default (see
 * HciRequestFactory). Its request and response callbacks come with the HTTP observer plugin that
 * calls them.
 */
object DefaultRequestObserver
