/*
 * Holds the entries listed under each router config key, one list per key, as parsed by Gson from
 * the host config JSON. The JSON keys are the same as TinyRouterManager.routerKeys, and the main
 * constructor, equals, hashCode and toString all take the fields in that list's order. The masked
 * constructor starts the chosen fields as empty lists; the no-argument form chooses all of them.
 */
package app.config;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TinyRouterUrls {
    /**
     * Fields are ordered by field name, not by config order; the JSON key is the one in each
     * annotation, such as ulog for logUrls and pay_check for payCheckUrls.
     */
    @SerializedName("ad")
    public final List<String> adUrls;
    @SerializedName("api")
    public final List<String> apiUrls;
    @SerializedName("createWeb")
    public final List<String> createWebUrls;
    @SerializedName("https")
    public final List<String> httpsUrls;
    @SerializedName("incentiveWeb")
    public final List<String> incentiveWebUrls;
    @SerializedName("increaseWeb")
    public final List<String> increaseWebUrls;
    @SerializedName("ipv6")
    public final List<String> ipv6Urls;
    @SerializedName("live")
    public final List<String> liveUrls;
    @SerializedName("liveWeb")
    public final List<String> liveWebUrls;
    @SerializedName("ulog")
    public final List<String> logUrls;
    @SerializedName("material")
    public final List<String> materialUrls;
    @SerializedName("merchantWeb")
    public final List<String> merchantWebUrls;
    @SerializedName("pay_check")
    public final List<String> payCheckUrls;
    @SerializedName("pay")
    public final List<String> payUrls;
    @SerializedName("shareWeb")
    public final List<String> shareWebUrls;
    @SerializedName("upload")
    public final List<String> uploadUrls;
    @SerializedName("walletWeb")
    public final List<String> walletWebUrls;
    @SerializedName("zt")
    public final List<String> ztUrls;

    public TinyRouterUrls() {
        // 262143 is 2^18 - 1, so all 18 mask bits are set and every list starts empty rather than
        // null; with Gson filling fields reflectively, keys missing from the JSON keep an empty
        // list.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TinyRouterUrls)) {
            return false;
        }
        TinyRouterUrls tinyRouterUrls = (TinyRouterUrls) obj;
        // Intrinsics.areEqual is null-safe, so two null lists for the same key count as equal;
        // non-null lists compare through their own equals.
        return Intrinsics.areEqual(this.apiUrls, tinyRouterUrls.apiUrls) && Intrinsics.areEqual(this.uploadUrls, tinyRouterUrls.uploadUrls) && Intrinsics.areEqual(this.logUrls, tinyRouterUrls.logUrls) && Intrinsics.areEqual(this.liveUrls, tinyRouterUrls.liveUrls) && Intrinsics.areEqual(this.httpsUrls, tinyRouterUrls.httpsUrls) && Intrinsics.areEqual(this.ipv6Urls, tinyRouterUrls.ipv6Urls) && Intrinsics.areEqual(this.payUrls, tinyRouterUrls.payUrls) && Intrinsics.areEqual(this.payCheckUrls, tinyRouterUrls.payCheckUrls) && Intrinsics.areEqual(this.materialUrls, tinyRouterUrls.materialUrls) && Intrinsics.areEqual(this.ztUrls, tinyRouterUrls.ztUrls) && Intrinsics.areEqual(this.adUrls, tinyRouterUrls.adUrls) && Intrinsics.areEqual(this.liveWebUrls, tinyRouterUrls.liveWebUrls) && Intrinsics.areEqual(this.createWebUrls, tinyRouterUrls.createWebUrls) && Intrinsics.areEqual(this.walletWebUrls, tinyRouterUrls.walletWebUrls) && Intrinsics.areEqual(this.shareWebUrls, tinyRouterUrls.shareWebUrls) && Intrinsics.areEqual(this.incentiveWebUrls, tinyRouterUrls.incentiveWebUrls) && Intrinsics.areEqual(this.increaseWebUrls, tinyRouterUrls.increaseWebUrls) && Intrinsics.areEqual(this.merchantWebUrls, tinyRouterUrls.merchantWebUrls);
    }

    @Override
    public int hashCode() {
        List<String> list = this.apiUrls;
        // Uses the usual 31-based combination in config order, in wrapping int arithmetic:
        // starting from apiUrls, each step multiplies the running value by 31 and adds the next
        // list's hash. With apiUrls hashing to 1, uploadUrls to 2 and the rest to 0, the result is
        // (1 * 31 + 2) * 31^16.
        return this.merchantWebUrls.hashCode() + ((this.increaseWebUrls.hashCode() + ((this.incentiveWebUrls.hashCode() + ((this.shareWebUrls.hashCode() + ((this.walletWebUrls.hashCode() + ((this.createWebUrls.hashCode() + ((this.liveWebUrls.hashCode() + ((this.adUrls.hashCode() + ((this.ztUrls.hashCode() + ((this.materialUrls.hashCode() + ((this.payCheckUrls.hashCode() + ((this.payUrls.hashCode() + ((this.ipv6Urls.hashCode() + ((this.httpsUrls.hashCode() + ((this.liveUrls.hashCode() + ((this.logUrls.hashCode() + ((this.uploadUrls.hashCode() + (list.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Lists print through their own toString, in config order.
        return "TinyRouterUrls(apiUrls=" + this.apiUrls + ", uploadUrls=" + this.uploadUrls + ", logUrls=" + this.logUrls + ", liveUrls=" + this.liveUrls + ", httpsUrls=" + this.httpsUrls + ", ipv6Urls=" + this.ipv6Urls + ", payUrls=" + this.payUrls + ", payCheckUrls=" + this.payCheckUrls + ", materialUrls=" + this.materialUrls + ", ztUrls=" + this.ztUrls + ", adUrls=" + this.adUrls + ", liveWebUrls=" + this.liveWebUrls + ", createWebUrls=" + this.createWebUrls + ", walletWebUrls=" + this.walletWebUrls + ", shareWebUrls=" + this.shareWebUrls + ", incentiveWebUrls=" + this.incentiveWebUrls + ", increaseWebUrls=" + this.increaseWebUrls + ", merchantWebUrls=" + this.merchantWebUrls + ")";
    }

    public TinyRouterUrls(List<String> apiUrls, List<String> uploadUrls, List<String> logUrls, List<String> liveUrls, List<String> httpsUrls, List<String> ipv6Urls, List<String> payUrls, List<String> payCheckUrls, List<String> materialUrls, List<String> ztUrls, List<String> adUrls, List<String> liveWebUrls, List<String> createWebUrls, List<String> walletWebUrls, List<String> shareWebUrls, List<String> incentiveWebUrls, List<String> increaseWebUrls, List<String> merchantWebUrls) {
        // Stores the given references without copying them.
        this.apiUrls = apiUrls;
        this.uploadUrls = uploadUrls;
        this.logUrls = logUrls;
        this.liveUrls = liveUrls;
        this.httpsUrls = httpsUrls;
        this.ipv6Urls = ipv6Urls;
        this.payUrls = payUrls;
        this.payCheckUrls = payCheckUrls;
        this.materialUrls = materialUrls;
        this.ztUrls = ztUrls;
        this.adUrls = adUrls;
        this.liveWebUrls = liveWebUrls;
        this.createWebUrls = createWebUrls;
        this.walletWebUrls = walletWebUrls;
        this.shareWebUrls = shareWebUrls;
        this.incentiveWebUrls = incentiveWebUrls;
        this.increaseWebUrls = increaseWebUrls;
        this.merchantWebUrls = merchantWebUrls;
    }

    // Each mask bit selects a new empty list for the matching field.
    public TinyRouterUrls(List apiUrls, List uploadUrls, List logUrls, List liveUrls, List httpsUrls, List ipv6Urls, List payUrls, List payCheckUrls, List materialUrls, List ztUrls, List adUrls, List liveWebUrls, List createWebUrls, List walletWebUrls, List shareWebUrls, List incentiveWebUrls, List increaseWebUrls, List merchantWebUrls, int mask) {
        // Bit 2^k picks the k-th list parameter, counting from 0 in config order: mask 5 sets bits
        // 1 and 4, giving empty apiUrls and logUrls, and 4096 picks createWebUrls. A clear bit
        // leaves the field null; the list arguments themselves are not read.
        this((mask & 1) != 0 ? new ArrayList() : null, (mask & 2) != 0 ? new ArrayList() : null, (mask & 4) != 0 ? new ArrayList() : null, (mask & 8) != 0 ? new ArrayList() : null, (mask & 16) != 0 ? new ArrayList() : null, (mask & 32) != 0 ? new ArrayList() : null, (mask & 64) != 0 ? new ArrayList() : null, (mask & 128) != 0 ? new ArrayList() : null, (mask & 256) != 0 ? new ArrayList() : null, (mask & 512) != 0 ? new ArrayList() : null, (mask & 1024) != 0 ? new ArrayList() : null, (mask & 2048) != 0 ? new ArrayList() : null, (mask & 4096) != 0 ? new ArrayList() : null, (mask & 8192) != 0 ? new ArrayList() : null, (mask & 16384) != 0 ? new ArrayList() : null, (mask & 32768) != 0 ? new ArrayList() : null, (mask & 65536) != 0 ? new ArrayList() : null, (mask & 131072) != 0 ? new ArrayList() : null);
    }
}
