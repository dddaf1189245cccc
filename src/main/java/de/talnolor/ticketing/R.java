package de.talnolor.ticketing;

public final class R {
}
