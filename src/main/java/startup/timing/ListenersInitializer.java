/*
 * Builds, when invoked, the exporters that StartupTracer feeds: a TaskClassUmlWriter followed by a
 * TaskTimingUmlWriter. StartupTracer keeps this instance behind LazyFactory.lazy, passes the
 * exporters the task record list when a session starts, and calls writeDiagram on each during
 * flush.
 */
package startup.timing;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

import java.util.List;

import startup.uml.TaskClassUmlWriter;
import startup.uml.TaskTimingUmlWriter;
import startup.uml.UmlExporter;

public final class ListenersInitializer extends Lambda<List<UmlExporter>> implements Function0<List<UmlExporter>> {
    public static final ListenersInitializer INSTANCE = new ListenersInitializer();

    public ListenersInitializer() {
        super(0);
    }

    @Override
    public final List<UmlExporter> invoke() {
        TaskClassUmlWriter classWriter = new TaskClassUmlWriter();
        TaskTimingUmlWriter timingWriter = new TaskTimingUmlWriter();
        return CollectionsKt.listOf(new UmlExporter[]{classWriter, timingWriter});
    }
}
