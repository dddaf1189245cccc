package talnolor

/** The HCI location model ("HCILocation"), under the name that the HCI requests and results use. */
typealias HciLocation = LocationRef
