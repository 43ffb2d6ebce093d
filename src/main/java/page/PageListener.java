package page;

/**
 * Told of each page the lifecycle callbacks enter and leave.
 */
public interface PageListener {
    void onPageChanged(PageState page, int action);
}
