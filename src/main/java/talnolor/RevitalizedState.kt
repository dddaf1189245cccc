package talnolor

import kotlinx.serialization.Serializable

/**
 * The server's verdict on a location it was asked to revitalize: UP (updated), BR (broken),
 * VA (still valid).
 */
@Serializable
enum class RevitalizedState {
    UP,
    BR,
    VA,
}
