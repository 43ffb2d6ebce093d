/*
 * Serializable record holding a code, a timestamp, plateForm and from.
 */
package app.link.model;

import java.io.Serializable;

public class ShareRecord implements Serializable {
    public static final long serialVersionUID = 4027270410773359752L;
    public String code;
    public long timestamp;
    public String plateForm;
    public int from;
}
