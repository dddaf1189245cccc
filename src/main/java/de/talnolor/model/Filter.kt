package de.talnolor.model

// Kotlin callers name the request filter tree Filter
typealias Filter = RequestFilter
