package talnolor

/** The Compose screen base under the name that some screens use. */
typealias BaseComposeFragment = ComposeFragmentBase
