/*
 * Plain mutable holder for a session id, the host, path, query, referrer and user agent of a
 * request, coordinates and address parts; it has no behaviour of its own.
 */
package app.logging2;

public class Metrics {

    public String sessionId;

    public String host;

    public String path;

    public String query;

    public String referrer;

    public String userAgent;

    public double longitude;

    public double latitude;

    public String country;

    public String province;

    public String city;

    public String county;

    public String street;

    public String unnormalized;
}
