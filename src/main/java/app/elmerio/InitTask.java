/*
 * The contract every startup task fills: a name and the body that BaseInitTask.execute runs.
 */
package app.elmerio;

public interface InitTask {

    String getName();

    void executeInner();

}
