package de.talnolor.hci;

public final class R {
}
