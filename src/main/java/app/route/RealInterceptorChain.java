/*
 * Runs interceptors in list order, each one receiving a new chain positioned one index further, so
 * calling proceed hands control to the next interceptor.
 */
package app.route;

import java.util.List;

public final class RealInterceptorChain implements Interceptor2.InterceptorChainContext {
   public final int index;
   public final List<Interceptor2> interceptors;
   public final ChainParams params;

   public final ChainParams getParams() {
      return this.params;
   }

   @SuppressWarnings("unchecked")
   public RealInterceptorChain(int index, List<? extends Interceptor2> interceptors, ChainParams params) {
      this.index = index;
      this.interceptors = (List<Interceptor2>) interceptors;
      this.params = params;
   }

   public RouteResult proceed() {
      // With two interceptors, chain 0 calls interceptor 0 with chain 1, and that proceed calls
      // interceptor 1 with chain 2. If the last interceptor then calls proceed, index 2 equals the
      // size and this throws.
      if (this.index >= this.interceptors.size()) {
         throw new AssertionError("error param, index:" + this.index + ", interceptor size: " + this.interceptors.size());
      } else {
         Interceptor2 interceptor = this.interceptors.get(this.index);
         RealInterceptorChain next = new RealInterceptorChain(this.index + 1, this.interceptors, this.params);
         return interceptor.intercept(next);
      }
   }
}
