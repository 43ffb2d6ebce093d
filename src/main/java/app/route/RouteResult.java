/*
 * Value holding the intent an interceptor produced, which may be null, and the name of that
 * interceptor; two results are equal when both fields match.
 */
package app.route;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class RouteResult {
   public final Intent intent;
   public final String interceptorName;

   public final Intent getIntent() {
      return this.intent;
   }

   public final String getInterceptorName() {
      return this.interceptorName;
   }

   public RouteResult(Intent intent, String interceptorName) {
      this.intent = intent;
      this.interceptorName = interceptorName;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RouteResult)) {
         return false;
      } else {
         RouteResult othRouteResult = (RouteResult)other;
         if (!Intrinsics.areEqual(this.intent, othRouteResult.intent)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.interceptorName, othRouteResult.interceptorName);
         }
      }
   }

   public int hashCode() {
      // A null intent hashes as 0, so for name "a" the hash is 0 * 31 + "a".hashCode() = 97.
      // interceptorName must be non-null.
      return (this.intent == null ? 0 : this.intent.hashCode()) * 31 + this.interceptorName.hashCode();
   }

   public String toString() {
      return "TinyUriMatcherResult(intent=" + this.intent + ", interceptorName=" + this.interceptorName + ')';
   }
}
