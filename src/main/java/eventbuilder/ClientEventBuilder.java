/*
 * Collects a task event's status, action, name, type, timing and result. build copies these,
 * together with the packages held by EventBuilder, into a new ClientEvent.TaskEvent.
 */
package eventbuilder;

import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Builds a task event: a status (such as 1 start, 7 success, 8 failure), an action and a name.
 * A view set here lends the event the element, content and page tagged on it.
 */
public class ClientEventBuilder extends EventBuilder<ClientEventBuilder> {
    public int status;
    public int action;
    public String name;
    public int type;
    public View view;
    public ClientEvent.TimeCostEvent timeCostEvent;
    public ClientEvent.ResultPackage resultPackage;

    /**
     * Fields not given here stay 0 or null until their setters run.
     */
    public static ClientEventBuilder create(int status, int action, String name) {
        ClientEventBuilder builder = new ClientEventBuilder();
        builder.status = status;
        builder.action = action;
        builder.name = name;
        return builder;
    }

    /**
     * Shorthand for a task that has no name.
     */
    public static ClientEventBuilder create(int status, int action) {
        return create(status, action, null);
    }

    public int getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public ClientEventBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public View getView() {
        return view;
    }

    public ClientEventBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public ClientEventBuilder setTimeCostEvent(ClientEvent.TimeCostEvent timeCostEvent) {
        this.timeCostEvent = timeCostEvent;
        return this;
    }

    /**
     * Each call makes a new event but hands it the builder's package objects themselves, so
     * changing a package afterwards changes every event built from it.
     */
    public ClientEvent.TaskEvent build() {
        ClientEvent.TaskEvent event = new ClientEvent.TaskEvent();
        event.type = type;
        event.status = status;
        event.action = action;
        // A null name becomes "", so action2 never carries null.
        event.action2 = name != null ? name : "";
        event.urlPackage = urlPackage;
        event.referUrlPackage = referUrlPackage;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        event.areaPackage = areaPackage;
        event.timeCostEvent = timeCostEvent;
        event.resultPackage = resultPackage;
        return event;
    }
}
