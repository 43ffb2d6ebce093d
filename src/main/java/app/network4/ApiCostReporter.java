/*
 * Turns a finished request's timing, size and error details into a stat event and hands it to the
 * stat logger when one exists. Each duration is recorded only when its end time is after its start
 * time, so an end left at 0 never gives a negative value; for example, DNS times 100 and 130 give
 * 30.
 */
package app.network4;

import android.os.SystemClock;

import app.logging.BridgeRequest;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.ApiCostDetailStatEvent;
import com.kwai.middleware.azeroth.logger.n;

import okhttp3.HttpUrl;

/**
 * A class that reports API call details to a statistics logger.
 */
public final class ApiCostReporter implements DetailListener {

  public final ApiCostDetailStatEvent buildStatEvent(BridgeRequest detail) {
    ApiCostDetailStatEvent.a builder = ApiCostDetailStatEvent.builder();
    builder.q(detail.httpCode);
    builder.D(detail.callStartTime);
    builder.l(detail.dnsStartTime);
    builder.m(detail.errorCode);
    if (detail.dnsEndTime > detail.dnsStartTime) {
      builder.k(detail.dnsEndTime - detail.dnsStartTime);
    }

    builder.i(detail.connectStartTime);
    if (detail.connectEndTime > detail.connectStartTime) {
      builder.h(detail.connectEndTime - detail.connectStartTime);
    }

    if (detail.requestEndTime > detail.requestStartTime) {
      builder.u(detail.requestEndTime - detail.requestStartTime);
    }

    if (detail.responseStartTime > detail.requestStartTime) {
      builder.G(detail.responseStartTime - detail.requestStartTime);
    }

    if (detail.responseEndTime > detail.responseStartTime) {
      builder.y(detail.responseEndTime - detail.responseStartTime);
    }

    builder.x(detail.requestStartTime);
    builder.A(detail.responseStartTime);
    builder.w(detail.responseBytes);
    builder.z(detail.requestBytes);
    // Total cost uses elapsedRealtime, so callStartTime must come from the same clock; the event
    // timestamp below uses wall-clock time instead.
    builder.E(SystemClock.elapsedRealtime() - detail.callStartTime);
    builder.B("statistics_event_listener");
    String traceId = detail.traceId;
    if (traceId != null) {
      builder.v(traceId);
    }

    builder.a(System.currentTimeMillis());

    // If the URL fails to parse, the URL, host and error message are all left out, and the
    // exception goes to the logger instead.
    try {
      HttpUrl url = HttpUrl.get(detail.url);
      builder.F(url.toString());
      builder.p(url.host());
      builder.C(detail.errorMessage);
    } catch (Exception e) {
      Azeroth2.v.j().h(e);
    }

    return builder.c();
  }

  @Override
  public void onDetail(BridgeRequest detail) {
    n statLogger = Azeroth2.v.p();
    if (statLogger != null) {
      statLogger.o(this.buildStatEvent(detail));
    }

  }
}
