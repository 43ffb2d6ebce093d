/*
 * Host-name helpers plus a network probe. normalizeHosts drops empty entries, sorts them shortest
 * first and folds each through addRootHost, which keeps a list where no entry is a subdomain of
 * another. findRootHost matches a host against a root list via isSubdomainOf. extractHost pulls a
 * lowercased host from a URL, and getNetworkType reports WIFI, MOBILE, OTHER or UNKNOWN.
 */
@file:JvmName("HostUtilsKt")

package app.network.hosts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.net.Uri
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

fun normalizeHosts(rootHosts: List<String>): List<String> {
    if (rootHosts.isEmpty()) {
        return listOf()
    }
    val hostList = ArrayList<String>().apply {
        for (hosts in rootHosts) {
            if (!hosts.isNullOrEmpty()) {
                add(hosts)
            }
        }
    }
    var normalizedRootHosts: List<String> = CopyOnWriteArrayList()
    // Shortest first, so parents are usually added before their subdomains; e.g. [a.b.com, b.com]
    // sorts to [b.com, a.b.com] and normalizes to [b.com].
    hostList.sortWith(HostLengthComparator)
    for (rawHost in hostList) {
        normalizedRootHosts = addRootHost(rawHost, normalizedRootHosts)
    }
    return normalizedRootHosts
}

fun getNetworkType(context: Context?): String? {
    val connectivityManager =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (connectivityManager == null) {
            return "UNKNOWN"
        }
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return "UNKNOWN"
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI"
        }
        return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) "MOBILE" else "OTHER"
    } else if (connectivityManager == null) {
        return "UNKNOWN"
    } else {
        val networkInfo = connectivityManager.activeNetworkInfo ?: return "UNKNOWN"
        val type: Int = networkInfo.type
        if (type == 1) {
            return "WIFI"
        } else if (type == 0) {
            return "MOBILE"
        } else {
            return "OTHER"
        }
    }
}

/**
 * 提取 url 的 host，Uri 解析失败时按 http/https 前缀截取
 */
fun extractHost(url: String?): String {
    if (url.isNullOrEmpty()) return ""

    // 先用 Uri 解析
    try {
        // A URI without a host, such as a scheme-less "example.com/path", yields null, and the
        // throw pushes it into the fallback below.
        return Uri.parse(url)?.host?.lowercase(Locale.US)
            ?: throw IllegalArgumentException()
    } catch (e: Exception) {
        // 继续自定义逻辑
    }

    // 按 http/https 前缀截取到第一个 : 或 / 之前
    val cleaned = try {
        val baseUrlExtract = when {
            url.startsWith("http://") -> url.substring(7)
            url.startsWith("https://") -> url.substring(8)
            else -> ""
        }.substringBefore(":").substringBefore("/")
        baseUrlExtract
    } catch (e: Exception) {
        ""
    }
    // 截取结果为空时返回原 url
    return cleaned.ifEmpty { url }
}

/**
 * @return host 所属的 rootHost，不存在时返回 null
 */
fun findRootHost(host: String?, rootHosts: List<String>): String? {
    if (host.isNullOrEmpty()) {
        return null
    }

    // The first match in list order wins.
    for (rootHost in rootHosts) {
        if (isSubdomainOf(host, rootHost)) {
            return rootHost
        }
    }

    return null
}

fun isSubdomainOf(host: String?, rootHost: String?): Boolean {
    if (host.isNullOrEmpty()) {
        return false
    }

    if (rootHost.isNullOrEmpty()) {
        return false
    }

    // The leading dot stops "notb.com" from matching root "b.com".
    return host == rootHost || host.endsWith(".$rootHost")
}

fun addRootHost(host: String?, rootHosts: List<String>): List<String> {
    if (host.isNullOrEmpty()) {
        // An empty host returns an empty list rather than the given roots.
        return listOf()
    }

    val rootHostList = ArrayList(rootHosts)
    val replacedHosts = ArrayList<String>()
    for (searchedRootHost in rootHostList) {
        if (isSubdomainOf(host, searchedRootHost)) {
            // The host is already covered by an existing root, so the copy comes back unchanged.
            return rootHostList
        } else if (isSubdomainOf(searchedRootHost, host)) {
            // Existing roots under the new host are replaced by it; e.g. adding b.com to [a.b.com,
            // c.com] gives [c.com, b.com].
            replacedHosts.add(searchedRootHost)
        }
    }

    if (replacedHosts.isNotEmpty()) {
        rootHostList.removeAll(replacedHosts)
    }

    rootHostList.add(host)

    return rootHostList
}
