/*
 * Abstract BaseInterceptor subtype adding no members, a common parent for base URL selectors.
 */
package app.baseurl;

import app.network.BaseInterceptor;

public abstract class BaseUrlSelector extends BaseInterceptor {

}
