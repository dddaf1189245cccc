/*
 * Exposes one shared revitalizer for station board request configs, with its behavior inherited
 * from RequestParamsRevitalizer.
 */
package de.talnolor.utils;

import talnolor.JourneyRequestConfig;

/**
 * Revitalizer for {@link JourneyRequestConfig}
 */
public final class StationTableRequestParamsRevitalizer extends RequestParamsRevitalizer<JourneyRequestConfig> {

	public static final StationTableRequestParamsRevitalizer INSTANCE = new StationTableRequestParamsRevitalizer();

}
