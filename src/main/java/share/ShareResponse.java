package share;

import java.io.Serializable;

/**
 * The server's answer to a share-back request; no caller reads its fields yet.
 */
public class ShareResponse implements Serializable {
}
