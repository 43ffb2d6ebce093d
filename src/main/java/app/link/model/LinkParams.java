/*
 * Mutable descriptor whose name, int and URL are fixed at construction, with a title, subtitle,
 * enabled flag and attached LinkInfo that are set afterwards.
 */
package app.link.model;

public class LinkParams{
    /**
     * New instances start enabled.
     */
    public boolean enabled = true;

    public String subtitle;

    public final String name;

    public String title;

    public final String url;

    public LinkInfo info;

    public final int description;

    public LinkParams(String name, int description, String url) {
        // A null name is stored as an empty string, so getName never returns null.
        if (name == null) {
            name = "";
        }
        this.name = name;
        this.description = description;
        // The url is kept as passed, null included.
        this.url = url;
    }

    public int getType() {
        return description;
    }


    public String getDescription() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return url;
    }

    public String getUrl() {
        return title;
    }

    public LinkInfo getInfo() {
        return info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setInfo(LinkInfo info) {
        this.info = info;
    }

}
