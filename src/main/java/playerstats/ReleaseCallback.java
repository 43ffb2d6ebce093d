package playerstats;

/**
 * What a player reports when it is released: its frame rate and its session's stats as JSON.
 */
public final class ReleaseCallback {
    public float videoAvgFps;
    public String videoStatJson;
    public String briefVideoStatJson;

    @Override
    public String toString() {
        return "ReleaseCallback{fps=" + videoAvgFps + ", stat=" + briefVideoStatJson + "}";
    }
}
