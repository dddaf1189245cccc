package talnolor

/**
 * Sub type of a pool entry; U stands for an unspecified one.
 */
enum class SubType {
    U
}
