/*
 * Collects the measurements of one CDN resource load in public mutable fields, filled through
 * chained setters that each assign one field and return this. toProto copies the fields into a new
 * ClientStat.CdnResourceLoadStatEvent. Along the way it resolves the host, attaches per-host hit
 * and miss counts from CountCache, and writes fixed zero or null values for proto fields this
 * class does not track. Each toProto call builds a fresh proto, so the object can be converted
 * again after further setter calls.
 */
package app.log3;

import app.common.CountCache;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.TextUtils;

public class CdnResourceStat {
    public int resourceType;
    /**
     * loadSource starts at 1 and ratio at 1.0. Every other number starts at 0, lastUrl at false,
     * and every string at null until a setter runs.
     */
    public int loadSource = 1;
    public float ratio = 1.0F;
    public long queueCost;
    public long downloadedSize;
    public long expectedSize;
    public long totalFileSize;
    public String url;
    public String host;
    public String ip;
    public boolean lastUrl;
    public int loadStatus;
    public long networkCost;
    public long totalCost;
    public long dnsCost;
    public long connectCost;
    public long requestCost;
    public long responseCost;
    public long waitingResponseCost;
    public String extraMessage;
    public String requestId;

    public CdnResourceStat setConnectCost(long connectCost) {
        this.connectCost = connectCost;
        return this;
    }

    public CdnResourceStat setDnsCost(long dnsCost) {
        this.dnsCost = dnsCost;
        return this;
    }

    public CdnResourceStat setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
        return this;
    }

    public CdnResourceStat setExpectedSize(long expectedSize) {
        this.expectedSize = expectedSize;
        return this;
    }

    public CdnResourceStat setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
        return this;
    }

    public CdnResourceStat setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * Takes an int but stores its decimal text, so setRequestId(42) leaves requestId as "42". The
     * field stays null until this is called.
     */
    public CdnResourceStat setRequestId(int requestId) {
        this.requestId = String.valueOf(requestId);
        return this;
    }

    public CdnResourceStat setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public CdnResourceStat setLastUrl(boolean lastUrl) {
        this.lastUrl = lastUrl;
        return this;
    }

    public CdnResourceStat setLoadSource(int loadSource) {
        this.loadSource = loadSource;
        return this;
    }

    public CdnResourceStat setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        return this;
    }

    public CdnResourceStat setNetworkCost(long networkCost) {
        this.networkCost = networkCost;
        return this;
    }

    public CdnResourceStat setQueueCost(long queueCost) {
        this.queueCost = queueCost;
        return this;
    }

    public CdnResourceStat setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public CdnResourceStat setRequestCost(long requestCost) {
        this.requestCost = requestCost;
        return this;
    }

    public CdnResourceStat setResourceType(int resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public CdnResourceStat setResponseCost(long responseCost) {
        this.responseCost = responseCost;
        return this;
    }

    public CdnResourceStat setTotalCost(long totalCost) {
        this.totalCost = totalCost;
        return this;
    }

    public CdnResourceStat setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
        return this;
    }

    public CdnResourceStat setUrl(String url) {
        this.url = url;
        return this;
    }

    public CdnResourceStat setWaitingResponseCost(long waitingResponseCost) {
        this.waitingResponseCost = waitingResponseCost;
        return this;
    }

    public ClientStat.CdnResourceLoadStatEvent toProto() {
        String value;
        String host;
        int resourceType = this.resourceType;
        // An explicit host wins. Otherwise the host comes from NetworkUtils.j(url), except that it
        // stays null when TextUtils.q(url) is true.
        if (this.host == null) {
            if (TextUtils.q(this.url)) {
                value = null;
            }
            else {
                value = NetworkUtils.j(this.url);
            }
            host = value;
        }
        else {
            host = this.host;
        }

        ClientStat.CdnResourceLoadStatEvent resourceLoadStatEvent = new ClientStat.CdnResourceLoadStatEvent();
        resourceLoadStatEvent.resourceType = this.resourceType;
        resourceLoadStatEvent.loadSource = this.loadSource;
        resourceLoadStatEvent.ratio = this.ratio;
        resourceLoadStatEvent.queueCost = this.queueCost;
        resourceLoadStatEvent.downloadedSize = this.downloadedSize;
        resourceLoadStatEvent.expectedSize = this.expectedSize;
        resourceLoadStatEvent.totalFileSize = this.totalFileSize;
        // url, host, ip and requestId pass through TextUtils.e before reaching the proto instead
        // of being assigned directly.
        resourceLoadStatEvent.url = TextUtils.e(this.url);
        resourceLoadStatEvent.host = TextUtils.e(host);
        resourceLoadStatEvent.ip = TextUtils.e(this.ip);
        resourceLoadStatEvent.lastUrl = this.lastUrl;
        // Both counters are looked up with the resolved host, so a host set explicitly and one
        // taken from the url key the same CountCache entries.
        resourceLoadStatEvent.cdnFailCount = CountCache.getMissCount(host);
        resourceLoadStatEvent.cdnSuccessCount = CountCache.getHitCount(host);
        resourceLoadStatEvent.loadStatus = this.loadStatus;
        resourceLoadStatEvent.networkCost = this.networkCost;
        resourceLoadStatEvent.totalCost = this.totalCost;
        resourceLoadStatEvent.dnsCost = this.dnsCost;
        resourceLoadStatEvent.requestCost = this.requestCost;
        resourceLoadStatEvent.responseCost = this.responseCost;
        resourceLoadStatEvent.waitingResponseCost = this.waitingResponseCost;
        resourceLoadStatEvent.connectCost = this.connectCost;
        // photoId and summary get TextUtils.e(null) rather than any value held by this object.
        resourceLoadStatEvent.photoId = TextUtils.e(null);
        // extraMessage is written only when TextUtils.q(extraMessage) is false. Otherwise the
        // proto field keeps whatever value the new proto started with.
        if(!TextUtils.q(this.extraMessage)) {
            resourceLoadStatEvent.extraMessage = this.extraMessage;
        }

        // For every event built here, downloadType, videoDuration, rank and retryTimes are fixed
        // at 0, and the music detail and URL packages at null.
        resourceLoadStatEvent.downloadType = 0;
        resourceLoadStatEvent.videoDuration = 0;
        resourceLoadStatEvent.rank = 0;
        resourceLoadStatEvent.requestId = TextUtils.e(this.requestId);
        resourceLoadStatEvent.retryTimes = 0;
        resourceLoadStatEvent.musicDetailPackage = null;
        resourceLoadStatEvent.urlPackage = null;
        resourceLoadStatEvent.summary = TextUtils.e(null);

        new StringBuilder().append("event: ").append(resourceLoadStatEvent);

        return resourceLoadStatEvent;
    }
}
