/*
 * Orders strings by ascending length, counting null as length zero.
 */
package app.network.hosts

internal object HostLengthComparator : Comparator<String?> {
    override fun compare(a: String?, b: String?): Int = (a?.length ?: 0) - (b?.length ?: 0)
}
