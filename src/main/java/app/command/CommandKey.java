package app.command;

/**
 * How an activity was launched: the source type (see ClientEvent.LaunchEvent.SourceType) and a
 * detail such as the push channel and uri, the calling package or the opened link.
 */
public final class CommandKey {
    public final int type;
    public final String detail;

    public CommandKey(int type, String detail) {
        this.type = type;
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
