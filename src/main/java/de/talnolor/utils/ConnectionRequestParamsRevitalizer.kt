package de.talnolor.utils

import talnolor.TalnolorRequestParams

/**
 * Revitalizer for [TalnolorRequestParams], the connection requests of the search history.
 */
object ConnectionRequestParamsRevitalizer : RequestParamsRevitalizer<TalnolorRequestParams>()
