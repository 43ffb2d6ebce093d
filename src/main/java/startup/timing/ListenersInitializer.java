package startup.timing;

import arrays.p;

import java.util.List;

import q6.a0;
import sq.a;

import startup.uml.TaskClassUmlWriter;
import startup.uml.TaskTimingUmlWriter;
import startup.uml.UmlExporter;

/**
 * Supplies the exporter list behind StartupTracer.listeners. flush writes diagrams in this order,
 * the class writer before the timing writer.
 */
public final class ListenersInitializer extends a0<List<UmlExporter>> implements a<List<UmlExporter>> {
    public static final ListenersInitializer INSTANCE = new ListenersInitializer();

    public ListenersInitializer() {
        super(0);
    }

    @Override
    public final List<UmlExporter> invoke() {
        TaskClassUmlWriter classWriter = new TaskClassUmlWriter();
        TaskTimingUmlWriter timingWriter = new TaskTimingUmlWriter();
        return p.k(new UmlExporter[]{classWriter, timingWriter});
    }
}
