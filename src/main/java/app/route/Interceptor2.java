/*
 * One routing step, which may return a result or call proceed to pass on.
 */
package app.route;

public interface Interceptor2 {

    RouteResult intercept(InterceptorChainContext interceptorChainContext) ;

    public interface InterceptorChainContext {
        RouteResult proceed();

        ChainParams getParams();
    }
}
