/*
 * Serves as a key for commands: two keys are equal when both namespace and command match, with
 * null parts included, and hashCode uses the same two fields so equal keys hash alike.
 */
package app.bridge;

import java.util.Objects;

/**
 * A namespace and command pair.
 */
public final class CommandKey {
    public final String namespace;
    public final String command;

    public CommandKey(String namespace, String command) {
        this.namespace = namespace;
        this.command = command;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CommandKey)) {
            return false;
        }
        CommandKey key = (CommandKey) other;
        return Objects.equals(namespace, key.namespace) && Objects.equals(command, key.command);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, command);
    }

    @Override
    public String toString() {
        return namespace + "." + command;
    }
}
