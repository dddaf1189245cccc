/*
 * Holds a connection checksum and its reconstruction context as read-only strings fixed at
 * construction.
 */
package talnolor

class LiveNavigationArgs(connectionReconstructionContext: String, connectionChecksum: String) {
    val connectionChecksum: String = connectionChecksum
    val connectionReconstructionContext: String = connectionReconstructionContext
}
