package de.rendavia.mticket.view.edittext.zone

/**
 * What a zone field accepts; the backend names it by the lower-case form of these names.
 */
enum class ZoneInputType {
    NUMERIC,
    ALPHANUMERIC,
    TEXT
}
