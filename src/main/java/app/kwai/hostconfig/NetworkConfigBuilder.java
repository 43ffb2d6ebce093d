/*
 * Holds the domain supplier and interceptor for the network setup; each setter stores its argument
 * and returns the same builder so calls chain, and each getter returns the last value set, or null
 * before any set.
 */
package app.kwai.hostconfig;

import java.util.List;

import bridge.BridgeResult;

import suppliers.BridgeRequest;

public final class NetworkConfigBuilder {
  public BridgeRequest<List<String>> domainSupplier;
  public BridgeResult interceptor;
  public final BridgeRequest<List<String>> getDomainSupplier() {
      return this.domainSupplier;
   }

   public final BridgeResult getInterceptor() {
      return this.interceptor;
   }

   public final NetworkConfigBuilder setDomainSupplier(BridgeRequest<List<String>> domainSupplier) {
       this.domainSupplier = domainSupplier;
       return this;
   }

   public final NetworkConfigBuilder setInterceptor(BridgeResult interceptor) {
       this.interceptor = interceptor;
       return this;
    }
}
