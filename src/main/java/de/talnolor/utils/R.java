package de.talnolor.utils;

public final class R {
}
