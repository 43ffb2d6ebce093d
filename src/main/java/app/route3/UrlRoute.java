/*
 * Maps each route kind to a lookup key and to one of the URL lists held in a TinyRouterUrls, and
 * marks each kind as HTTPS or not. A caller picks a constant, then calls getHosts to turn that
 * constant's URL list into TinyRouterHost objects that carry the constant's isHttps flag. Paired
 * constants such as API and API_HTTPS read the same list and differ only in key and flag. The enum
 * keeps no other state, and getKeyRouter and getUrlFromRouter can be called in any order.
 */
package app.route3;

import app.config.TinyRouterHost;
import app.config.TinyRouterUrls;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public enum UrlRoute {
    /**
     * API and API_HTTPS both read apiUrls, so getHosts gives the same addresses for both, marked
     * false here and true for API_HTTPS. Every getKeyRouter in this enum ignores its argument and
     * returns a fixed literal.
     */
    API(false) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "api";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.apiUrls;
        }
    },

    API_HTTPS(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "api_https";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.apiUrls;
        }
    },

    UPLOAD(false) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "upload";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.uploadUrls;
        }
    },

    UPLOAD_HTTPS(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "upload_https";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.uploadUrls;
        }
    },

    /**
     * ULOG is built with true, so its hosts get the same HTTPS flag as ULOG_HTTPS, and both read
     * logUrls; only the key string tells the two apart.
     */
    ULOG(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "ulog";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.logUrls;
        }
    },

    ULOG_HTTPS(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "ulog_https";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.logUrls;
        }
    },

    LIVE(false) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "live";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.liveUrls;
        }
    },

    LIVE_HTTPS(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "live_https";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.liveUrls;
        }
    },

    /**
     * HTTPS and IPV6 each read their own list and have no paired constant with the other flag
     * value.
     */
    HTTPS(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "https";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.httpsUrls;
        }
    },

    IPV6(false) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "ipv6";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.ipv6Urls;
        }
    },

    PAY(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "pay";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.payUrls;
        }
    },

    /**
     * PAY_CHECK reads payCheckUrls, a list separate from the payUrls used by PAY.
     */
    PAY_CHECK(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "pay_check";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.payCheckUrls;
        }
    },

    MATERIAL(false) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "material";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.materialUrls;
        }
    },

    ZT(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "zt";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.ztUrls;
        }
    },

    AD(false) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "ad";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.adUrls;
        }
    },

    AD_HTTPS(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "ad_https";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.adUrls;
        }
    },

    /**
     * The web routes below use camelCase keys such as "liveWeb", while the routes above use
     * lowercase keys with underscores, so a lookup must use the exact literal.
     */
    LIVE_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "liveWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.liveWebUrls;
        }
    },

    CREATE_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "createWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.createWebUrls;
        }
    },

    WALLET_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "walletWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.walletWebUrls;
        }
    },

    SHARE_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "shareWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.shareWebUrls;
        }
    },

    INCENTIVE_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "incentiveWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.incentiveWebUrls;
        }
    },

    INCREASE_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "increaseWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.increaseWebUrls;
        }
    },

    MERCHANT_WEB(true) {
        @Override
        public String getKeyRouter(TinyRouterUrls tinyRouterUrls) {
            return "merchantWeb";
        }

        @Override
        public List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls) {
            return tinyRouterUrls.merchantWebUrls;
        }
    };

    /**
     * Set once by the constructor, but public and not final, so a write to it changes what
     * getHosts returns for every later caller of that constant.
     */
    public boolean isHttps;

    /**
     * Builds a fresh list on each call, with one TinyRouterHost per URL in the router's order.
     * Duplicate URLs stay duplicated, an empty list gives an empty result, and a null list makes
     * the call fail.
     */
    public final List<TinyRouterHost> getHosts(TinyRouterUrls tinyRouterUrls) {
        List<String> urlFromRouter = getUrlFromRouter(tinyRouterUrls);
        // collectionSizeOrDefault gives the collection's size, and 10 only for an Iterable that is
        // not a Collection; a List always yields its size, so three URLs give capacity 3.
        ArrayList<TinyRouterHost> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urlFromRouter, 10));
        for (String url : urlFromRouter) {
            arrayList.add(new TinyRouterHost(url, this.isHttps));
        }
        return arrayList;
    }

    UrlRoute(boolean isHttps) {
        this.isHttps = isHttps;
    }

    /**
     * Returns the key that names this route; the TinyRouterUrls argument is not read by any
     * constant.
     */
    public abstract String getKeyRouter(TinyRouterUrls tinyRouterUrls);

    /**
     * Returns the field of tinyRouterUrls itself; getHosts only reads it and copies each entry
     * into its own new list.
     */
    public abstract List<String> getUrlFromRouter(TinyRouterUrls tinyRouterUrls);
}
