package executor;

/**
 * Singleton key of the startup graph builder (app.startup.StartupScheduler): the first get
 * builds the launch's task graph and hands it to the runner.
 */
public interface ExceptionService {
}
