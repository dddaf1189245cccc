package talnolor

/**
 * Role of the receiver of a message or feedback; U stands for an unspecified one.
 */
enum class RcvRole {
    U
}
