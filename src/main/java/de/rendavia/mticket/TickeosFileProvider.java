package de.rendavia.mticket;

import talnolor.BaseFileProvider;

/**
 * The class adds nothing to its base and exists so it can be referenced under its own name.
 */
public class TickeosFileProvider extends BaseFileProvider {
}
