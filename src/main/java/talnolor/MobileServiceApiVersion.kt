/*
 * A version made of a major and a minor number, ordered by major first and by minor only when the
 * majors match, so 2.0 sorts above 1.9.
 */
package talnolor

data class MobileServiceApiVersion(val major: Int, val minor: Int) : Comparable<MobileServiceApiVersion> {
    override fun compareTo(other: MobileServiceApiVersion): Int {
        //compare major
        if (major > other.major) return 1
        else if (major < other.major) return -1
        else {
            //compare minor, if major is equal
            if (minor > other.minor) return 1
            else if (minor < other.minor) return -1
            else return 0
        }
    }
}
