/*
 * A static registry that holds three listener lists, for added log events, page changes and
 * session-id updates, and passes each notification to every listener in the matching list. Each
 * list is reached through a getter that casts the value of a Lazy built from the matching factory.
 * The lists are CopyOnWriteArrayList, so each notify loop walks a snapshot, and adding or removing
 * listeners meanwhile does not throw ConcurrentModificationException.
 */
package app.log.notify;

import app.pair.Lazy;
import app.pair.LazyFactory;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.notify.AddLogListener;
import com.velbeno.drabelia.log.notify.LogPageListener;
import com.velbeno.drabelia.log.notify.OnSessionIdUpdatedListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log4.LogUtilsKt;

public final class ListenerRegistry {
   public static final ListenerRegistry instance = null;
   public static final Lazy addLogListeners = LazyFactory.create(AddLogListenersFactory.INSTANCE);
   public static final Lazy sessionIdListeners = LazyFactory.create(SessionIdListenersFactory.INSTANCE);
   public static final Lazy pageListeners = LazyFactory.create(PageListenersFactory.INSTANCE);

   public ListenerRegistry() {
   }

   public static final void notifySessionIdUpdated() {
      // With no listeners the method returns before creating an iterator.
      if (!getSessionIdListeners().isEmpty()) {
         // The iterator reflects the list as it was here, so a listener added during this pass is
         // first called on the next notification.
         Iterator<OnSessionIdUpdatedListener> iterator = getSessionIdListeners().iterator();

         while(iterator.hasNext()) {
            iterator.next().onUpdated();
         }

      }
   }

   public static final void notifyLogAdded(ClientLog.ReportEvent event) {
      if (!getAddLogListeners().isEmpty()) {
         Iterator<AddLogListener> iterator = getAddLogListeners().iterator();

         while(iterator.hasNext()) {
            // An exception thrown by one listener propagates out and skips the listeners after it.
            iterator.next().onLogAdded(event);
         }

      }
   }

   public static final void notifyPageChanged(ClientEvent.ShowEvent event) {
      // A null event, an empty list or a null urlPackage returns with no listener called.
      if (event != null && !getPageListeners().isEmpty()) {
         ClientEvent.UrlPackage urlPackage = event.urlPackage;
         if (urlPackage != null) {
            LogUtilsKt.getPageName(urlPackage);
            Iterator<LogPageListener> iterator = getPageListeners().iterator();

            while(iterator.hasNext()) {
               LogPageListener listener = iterator.next();
               // The page name is derived again from the same urlPackage for each listener.
               String pageName = LogUtilsKt.getPageName(urlPackage);
               int action = event.action;
               String params = urlPackage.params;
               // A null params string is replaced with "", so listeners never receive null params.
               if (params == null) {
                  params = "";
               }
               listener.onPageChanged(pageName, action, params);
            }
         }
      }
   }

   /**
    * CopyOnWriteArrayList accepts duplicates, so a listener registered twice is called twice per
    * notification.
    */
   public static final void registerAddLogListener(AddLogListener listener) {
      getAddLogListeners().add(listener);
   }

   public static final void registerPageListener(LogPageListener listener) {
      getPageListeners().add(listener);
   }

   /**
    * Only the first equal occurrence is removed; a listener registered twice stays registered
    * once.
    */
   public static final void unregisterAddLogListener(AddLogListener listener) {
      getAddLogListeners().remove(listener);
   }

   /**
    * The cast requires the Lazy value to be the list produced by AddLogListenersFactory.
    */
   public static final CopyOnWriteArrayList<AddLogListener> getAddLogListeners() {
      return (CopyOnWriteArrayList)addLogListeners.getValue();
   }

   public static final CopyOnWriteArrayList<LogPageListener> getPageListeners() {
      return (CopyOnWriteArrayList)pageListeners.getValue();
   }

   public static final CopyOnWriteArrayList<OnSessionIdUpdatedListener> getSessionIdListeners() {
      return (CopyOnWriteArrayList)sessionIdListeners.getValue();
   }
}
