/*
 * Stand-in, not the app's code: a download of the maker's download SDK (not served by any
 * registry), under the name the app's download listeners use. They only receive it; no
 * downloader is here.
 */
package lt1;

public class DownloadTask {
}
