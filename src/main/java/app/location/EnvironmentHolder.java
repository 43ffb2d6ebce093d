/*
 * Keeps one shared LocationEnvironment in a static holder instance; the location classes read it
 * from there, so it must be set before any location request runs.
 */
package app.location;

public class EnvironmentHolder {
  public LocationEnvironment environment;

  public LocationEnvironment getEnvironment()
  {
    return environment;
  }

  public void setEnvironment(LocationEnvironment environment)
  {
    this.environment = environment;
  }

  public static class SingletonHolder
  {
    public static EnvironmentHolder instance = new EnvironmentHolder();
  }
}
