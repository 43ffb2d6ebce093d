/*
 * A get-and-set pair holding one AbstractLogPage as the configuration.
 */
package app.log3;

import app.logging2.AbstractLogPage;

public interface ConfigHolder {
    public AbstractLogPage getConfig();
    public void setConfig(AbstractLogPage config);
}
