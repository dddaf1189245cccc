package talnolor

/**
 * The entrance or exit that an instruction leads through; the journey server's trips carry none,
 * so the instructions leave it null.
 */
class EntranceExitInfo
