package de.rendavia.mobileservice;

public final class R {
}
