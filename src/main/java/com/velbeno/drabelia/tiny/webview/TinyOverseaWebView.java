/*
 * Configures a TalsaTix web view with a JS bridge, WhitelistWebViewClient,
 * PermissionWebChromeClient and an extended user agent. It also rebuilds the page's cookies
 * whenever clearCookies runs. After the base clear, clearCookies gathers values from YodaParams,
 * merges the deprecated cookie groups, and tops them up from cookies saved in TinyPrefs for a
 * matching host. It then writes the result to WebCookieStore for the current page's host. Once
 * set, webCookies holds the parsed saved cookies for reuse by later calls.
 */
package com.velbeno.drabelia.tiny.webview;

import com.google.gson.JsonElement;
import json.EventParams;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import app.common.TinyPrefs;

import app.feed.model.CookieInfo;

import app.talrerex.PermissionWebChromeClient;
import app.talrerex.UserAgentBuilder;
import app.talrerex.WhitelistWebViewClient;

import com.drabelia.android.syleVex.TalsaTix;

import jsbridge.TinyJsBridge;

import net.ellazo.GsonHolder;

import cookie.WebCookieStore;

import yoda.YodaParams;

import kotlin.text.StringsKt;

import talsatix.WebCookieMigrator;

import urlcheck.CookieUrlChecker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 海外小程序WebView
 *
 */
public final class TinyOverseaWebView extends TalsaTix {

  /*    Cookie配置 start */
  public CookieInfo webCookies;


  /*    基础配置 start */

  public TinyOverseaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    new LinkedHashMap<>();
  }

  /**
   * Bit 2 of defaultMask replaces attrs with null and bit 4 replaces defStyleAttr with 0; for
   * example, mask 6 yields (context, null, 0) and mask 4 keeps attrs.
   */
  public TinyOverseaWebView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
    this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
  }

  public TinyOverseaWebView(Context context) {
    this(context, null, 0, 6);
  }

  public TinyOverseaWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4);
  }


  /**
   * Returns an empty string instead of null, so configureSettings never appends the text "null".
   */
  private String getCustomUAString() {
    String userAgent = UserAgentBuilder.buildUserAgent();
    if (userAgent == null) {
      return "";
    } else {
      return userAgent;
    }
  }

  @Override
  public void initTinyJSBridge() {
    setTinyJSBridge(new TinyJsBridge(this));
  }

  @Override
  public void initClients() {
    WhitelistWebViewClient talsaTixClient = new WhitelistWebViewClient(this);
    setTalsaTixClient(talsaTixClient);
    // The same client object is registered with TalsaTix and with the platform WebView, so both
    // share one instance.
    setWebViewClient(talsaTixClient);

    PermissionWebChromeClient talreRexChromeClient = new PermissionWebChromeClient(this);
    setTalreRexChromeClient(talreRexChromeClient);
    setWebChromeClient(talreRexChromeClient);
  }

  @Override
  public void configureSettings() {
    super.configureSettings();

    WebSettings settings = getSettings();
    // The suffix is appended to the user agent left by the base settings, with no separator added.
    settings.setUserAgentString(getSettings().getUserAgentString() + getCustomUAString());
    // Lets media start without a user tap.
    settings.setMediaPlaybackRequiresUserGesture(false);
  }

  @Override
  public void clearCookies() {
    super.clearCookies();

    String originUrl = getCurrentH5Url();
    // Cookies are rebuilt only for URLs the checker accepts; otherwise only the base clear has
    // happened.
    if (!CookieUrlChecker.shouldInjectCookies(originUrl)) {
      return;
    }

    HashMap<String, HashMap<String, String>> yodCookieMap = YodaParams.buildYodaParams();
    // An empty map ends the call before the store is bound or the injected marker is set.
    if (yodCookieMap.isEmpty()) {
      return;
    }

    HashMap<String, String> cookies = new HashMap<>();
    // Precedence: yodaBusiness values go in first, applyDeprecatedCookies replaces same-named
    // keys, and injectCookies only fills keys still absent. For example, key "a" present in all
    // three ends up with the deprecated value.
    HashMap<String, String> yodaCookies = yodCookieMap.get("yodaBusiness");

    if (yodaCookies != null) {
      cookies.putAll(yodaCookies);
    }


    // The store is bound to this view before anything is written through it.
    WebCookieStore.INSTANCE.bindWebView(this);

    this.applyDeprecatedCookies(yodCookieMap, cookies);
    String domain = WebCookieStore.INSTANCE.getHost(getCurrentH5Url());
    this.injectCookies(cookies, domain);
    if (domain != null) {
      // With a null host nothing is written here, yet the injected marker below is still set.
      WebCookieStore.setCookies(WebCookieStore.INSTANCE, domain, cookies, false, false, 12);
    }
    WebCookieMigrator.markCookiesInjected();
  }

  /**
   * 注入设置过的Cookies
   */
  public final void injectCookies(HashMap<String, String> cookies, String host) {
    Set<Map.Entry<String, JsonElement>> cookieObj = null;
    // Nothing is added when the preference is missing or empty.
    String webCookiesStr = TinyPrefs.getStringPref("web_cookies", null);
    if (webCookiesStr == null || webCookiesStr.length() == 0) {
      return;
    }

    try {
      if (webCookies == null) {
        webCookies = GsonHolder.INSTANCE.getGson().fromJson(webCookiesStr, CookieInfo.class);
      }

      CookieInfo savedCookies = webCookies;
      String cookieHost;
      // Saved cookies apply only when the saved host contains the given host as a case-sensitive
      // substring; for example, saved "m.example.com" matches "example.com". A null host is
      // compared as the text "null".
      if (savedCookies != null && (cookieHost = savedCookies.host) != null && StringsKt.contains(cookieHost, String.valueOf(host), false)) {
        CookieInfo cookieInfo = webCookies;
        if (cookieInfo != null) {
          EventParams cookiesObject = cookieInfo.cookiesObject;
          if (cookiesObject != null) {
            cookieObj = cookiesObject.entrySet();
          }
        }
        if (cookieObj == null) {
          return;
        }

        // cookie 需要判空
        for (Map.Entry<String, JsonElement> entry : cookieObj) {
          // Existing keys are never overwritten and empty values are skipped. getAsString throws
          // for non-primitive values; the catch below swallows that and keeps entries already
          // added.
          if (!cookies.containsKey(entry.getKey()) && entry.getValue().getAsString().length() > 0) {
            cookies.put(entry.getKey(), entry.getValue().getAsString());
          }
        }
      }
    } catch (Throwable ignore) {

    }
  }

  /**
   * 合并已废弃的 KS Cookies，HttpOnly 部分直接写入
   */
  public final void applyDeprecatedCookies(HashMap<String, HashMap<String, String>> yodCookieMap, HashMap<String, String> cookies) {
    // These values go into the shared map and replace same-named entries taken from yodaBusiness.
    HashMap<String, String> deprecatedKSCookies = yodCookieMap.get("depractedKSCookies");
    if (deprecatedKSCookies != null) {
      cookies.putAll(deprecatedKSCookies);
    }

    HashMap<String, String> deprecatedKSHttpCookies = yodCookieMap.get("depractedKSCookiesHttpOnly");
    if (deprecatedKSHttpCookies != null) {
      String domain = WebCookieStore.INSTANCE.getHost(getCurrentH5Url());
      if (domain != null) {
        // The HttpOnly group skips the shared map and is written straight to the store for the
        // current host, passing true where clearCookies passes false.
        WebCookieStore.setCookies(WebCookieStore.INSTANCE, domain, deprecatedKSHttpCookies, true, false, 8);
      }
    }

  }


  public final CookieInfo getWebCookies() {
    return webCookies;
  }

  /**
   * Setting null here makes the next injectCookies call parse the preference again.
   */
  public final void setWebCookies(CookieInfo cookieInfo) {
    this.webCookies = cookieInfo;
  }
}
