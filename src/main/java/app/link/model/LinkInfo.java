/*
 * Serializable record of a short link, its long form and a timestamp.
 */
package app.link.model;

import android.net.Uri;

import java.io.Serializable;

public class LinkInfo implements Serializable {

    public static final long serialVersionUID = -6358292428960802992L;

    public String shortLink;

    public long timestamp;
    
    /**
     * Transient, so it is null again after deserialization.
     */
    public transient Uri shortLinkUri;

    public String longLink;

}
