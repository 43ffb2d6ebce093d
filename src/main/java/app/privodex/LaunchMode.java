/*
 * Kinds of launch, each with the integer code sent as the report's mode.
 */
package app.privodex;

public enum LaunchMode {
    COLD(1), WARM(2), HOT(3), UNKNOW(4);
    public final int model;

    LaunchMode(int model) {
        this.model = model;
    }

    public final int getModel() {
        return this.model;
    }

}
