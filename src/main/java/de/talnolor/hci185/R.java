package de.talnolor.hci185;

public final class R {
}
