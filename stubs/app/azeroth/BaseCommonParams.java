/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.azeroth;

/** Common params with no extra payload unless a subclass gives one. */
public abstract class BaseCommonParams implements CommonParams {
    @Override
    public String getExtra() {
        return "";
    }
}
