/*
 * Static hooks receive lifecycle, click, dialog, list-item and component callbacks, mostly as
 * plain Object arguments that are filtered by type; every exception is printed and swallowed so no
 * hook throws back into its caller. Fragment hooks pass through logFragment, which keeps only
 * fragments that are visible to the user (and, when nested, have a visible parent).
 * logFragmentAppViewScreen then builds a timestamped event string. Pause events are appended to
 * pageLog and resume events to pageResumeLog, and both queues are republished to DebugInfo
 * exception status after every fragment event. Broadcast and service events go to cmpLog whenever
 * DebugInfo.putIfAbsent returns false for their first-seen key, and the singleton, once
 * registered, exposes all three queues joined through get().
 */
package com.velbeno.drabelia.autolog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.LogQueue;

import app.diagnostics.DebugInfo;

import java.util.Locale;

import kwai.lite.video.R;

import org.json.JSONObject;

import viewlog.ViewLogUtils;

/**
 * Singleton value provider for DebugInfo; all logging state is held in static fields, so the
 * instance exists only to serve get().
 */
public class AutoLogHelper implements DebugInfo.ValueProvider<String> {
  public static final String TAG = "Auto-Cmp";

  public static SparseArray<Long> eventTimestamp = new SparseArray<>();

  /**
   * Shared queues written by the hooks below and read together by get(): fragment pauses go to
   * pageLog, resumes to pageResumeLog, and broadcast and service events to cmpLog.
   */
  public static LogQueue<String> pageLog = new LogQueue<String>(2);
  public static LogQueue<String> pageResumeLog = new LogQueue<String>(2);
  public static LogQueue<String> cmpLog = new LogQueue<String>(2);


  private AutoLogHelper() {
  }

  /**
   * Holder idiom: the JVM creates the instance when InstanceHolder is first initialised, which
   * happens once and is thread-safe.
   */
  public static AutoLogHelper getInstance() {
    return InstanceHolder.instance;
  }

  public static class InstanceHolder {
    public static final AutoLogHelper instance = new AutoLogHelper();
  }

  /**
   * Registers the singleton with DebugInfo under the key "auto-cmp" so that DebugInfo can pull
   * get() from it.
   */
  public static void register() {
    DebugInfo.registerProvider("auto-cmp", getInstance());
  }

  @Override
  public String get() {
    // Joins the queues in the fixed order pageLog, pageResumeLog, cmpLog; for example, queues
    // rendering as A, B and C give "A || B || C".
    StringBuilder sb = new StringBuilder();
    sb.append(pageLog.toString()).append(" || ")
      .append(pageResumeLog.toString()).append(" || ")
      .append(cmpLog.toString());
    return sb.toString();
  }

  /**
   * Lifecycle flags passed to logFragment. In this code only ON_RESUME and ON_PAUSE change
   * behaviour, giving an instance-specific name and a queue to write to; the other flags only tag
   * the call.
   */
  public static final int FLAG_FRAGMENT_DEFAULT = -1;
  public static final int FLAG_FRAGMENT_ON_CREATE = 0;
  public static final int FLAG_FRAGMENT_ON_RESUME = 1;
  public static final int FLAG_FRAGMENT_ON_START = 2;
  public static final int FLAG_FRAGMENT_ON_PAUSE = 3;
  public static final int FLAG_FRAGMENT_ON_STOP = 4;
  public static final int FLAG_FRAGMENT_ON_DESTORY = 5;

  public static final int FLAG_FRAGMENT_ON_VISIBLE = 10;

  /**
   * Gathers the screen name, view id, view class and any properties stored in the view's
   * auto_log_tag_view_properties tag into one JSON object; an empty screen or id is left out, and
   * any exception is printed instead of reaching the click handler.
   */
  public static void logViewOnClick(View view) {
    try {
      Activity activity = ViewLogUtils.getActivityFromView(view);
      JSONObject attrsJson = new JSONObject();
      String screen = ViewLogUtils.getScreenName(activity, view);
      if (!TextUtils.isEmpty(screen)) attrsJson.put("screen", screen);
      String e_id = ViewLogUtils.getViewId(view);
      if (!TextUtils.isEmpty(e_id)) attrsJson.put("e_id", e_id);
      attrsJson.put("e_type", view.getClass().getSimpleName());
      // The tag must either hold a JSONObject or be absent; any other type raises a
      // ClassCastException, which the catch below absorbs.
      JSONObject viewAttrs = (JSONObject) view.getTag(R.id.auto_log_tag_view_properties);
      if (viewAttrs != null) {
        ViewLogUtils.mergeJson(viewAttrs, attrsJson);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Entry point for hooks that have only an Object: null and non-View arguments are ignored.
   */
  public static void logViewOnClick(Object object) {
    if (object == null) return;
    try {
      if (!(object instanceof View)) return;
      logViewOnClick((View) object);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Like the other logComponentOn* hooks, this accepts any object, but only fragments reach
   * logFragment; the flag passed decides whether the event is queued.
   */
  public static void logComponentOnDestroy(Object obj) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("onDestory", obj, FLAG_FRAGMENT_ON_DESTORY);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logComponentOnPause(Object obj) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnPause", obj, FLAG_FRAGMENT_ON_PAUSE);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logComponentOnResume(Object obj) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnResume", obj, FLAG_FRAGMENT_ON_RESUME);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logComponentOnStart(Object obj) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnStart", obj, FLAG_FRAGMENT_ON_START);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logComponentOnStop(Object obj) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnStop", obj, FLAG_FRAGMENT_ON_STOP);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logOnBackPressed(Object obj) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnBackPressed", obj);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The focus state is folded into the prefix, giving for example "onWinFocusChg:true".
   */
  public static void logCmpOnWinFocusChg(Object obj, boolean hasFocus) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("onWinFocusChg:" + hasFocus, obj);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * For an activity, records the first one seen under "1st-Act" with its class name and wall-clock
   * time. Fragments are logged with FLAG_FRAGMENT_ON_CREATE, which builds the event without
   * queuing it.
   */
  public static void logComponentOnCreate(Object obj, Bundle bundle) {
    try {
      if (!(obj instanceof Fragment)) {
        if (obj instanceof Activity) {
          String actName = obj.getClass().getName();
          DebugInfo.putIfAbsent("1st-Act", String.format(Locale.US, "Act=%s t=%d", actName, System.currentTimeMillis()));
        }
        return;
      }
      logFragment("OnCreate", obj, FLAG_FRAGMENT_ON_CREATE);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds attributes for a dialog click: the screen comes from the activity behind the dialog's
   * context, falling back to its owner activity, plus the text of the chosen button or list item.
   */
  public static void logDialog(DialogInterface dialogInterface, int which) {
    try {
      // A DialogInterface that is not a Dialog gives null and stops here.
      Dialog dialog = dialogInterface instanceof Dialog ? (Dialog) dialogInterface : null;
      if (dialog == null) return;
      Activity activity = ViewLogUtils.getActivityFromContext((Context) dialog.getContext());
      if (activity == null) {
        activity = dialog.getOwnerActivity();
      }

      JSONObject attrsJson = new JSONObject();
      if (activity != null) attrsJson.put("screen", activity.getClass().getName());
      attrsJson.put("e_type", "Dialog");

      if (dialog instanceof AlertDialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // which is tried first as a button id; when no button matches, it is used as a list
        // position instead. For example, which 2 reads the third adapter item, which is kept only
        // if it is a String.
        Button btn = alertDialog.getButton(which);
        if (btn != null) {
          if (!TextUtils.isEmpty(btn.getText()))
            attrsJson.put("e_content", btn.getText());
        } else {
          ListView listView = alertDialog.getListView();
          if (listView != null) {
            Object item = listView.getAdapter().getItem(which);
            if (item != null && item instanceof String) {
              attrsJson.put("e_content", item);
            }
          }
        }
      } else if (dialog instanceof AlertDialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button btn = alertDialog.getButton(which);
        if (btn != null) {
          if (!TextUtils.isEmpty(btn.getText()))
            attrsJson.put("e_content", btn.getText());
        } else {
          ListView listView = alertDialog.getListView();
          if (listView != null) {
            Object item = listView.getAdapter().getItem(which);
            if (item != null && item instanceof String) {
              attrsJson.put("e_content", item);
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The whole Configuration's toString is embedded in the event prefix.
   */
  public static void logOnConfigurationChanged(Object obj, Configuration config) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnConfigurationChanged:" + config, obj);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logOnHiddenChanged(Object obj, boolean isHidden) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnHiddenChanged::" + isHidden, obj);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Visibility is read from getUserVisibleHint inside logFragment at the time of the call;
   * FLAG_FRAGMENT_ON_VISIBLE is neither pause nor resume, so neither page queue receives the
   * event.
   */
  public static void logFragmentSetUserVisibleHint(Object obj, boolean isVisibleToUser) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("SetUserVisibleHint", obj, FLAG_FRAGMENT_ON_VISIBLE);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logComponentDispatchTouchEvent(Object obj, MotionEvent ev) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnDispatchTouchEvent", obj);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logComponentOnNewIntent(Object obj, Intent intent) {
    try {
      if (!(obj instanceof Fragment)) return;
      logFragment("OnNewIntent", obj);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Overload for hooks without a lifecycle flag; FLAG_FRAGMENT_DEFAULT means the event is built
   * but not queued.
   */
  private static void logFragment(String eventPrefix, Object obj) {
    logFragment(eventPrefix, obj, FLAG_FRAGMENT_DEFAULT);
  }

  /**
   * Casts without checking, so callers must already have tested obj instanceof Fragment. A
   * fragment is logged only when it is not hidden and is user-visible; a nested fragment also
   * needs its direct parent to pass the same test, and grandparents are not checked.
   */
  private static void logFragment(String eventPrefix, Object obj, int c) {
    Fragment fragment = (Fragment) obj;

    Fragment parent = fragment.getParentFragment();
    if (parent == null) {
      if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
        logFragmentAppViewScreen(eventPrefix, fragment, c);
      }
    } else {
      if (!fragment.isHidden() && fragment.getUserVisibleHint()
        && !parent.isHidden() && parent.getUserVisibleHint()) {
        logFragmentAppViewScreen(eventPrefix, fragment, c);
      }
    }
  }

  private static void logFragmentAppViewScreen(String eventPrefix, Fragment fragment) {
    logFragmentAppViewScreen(eventPrefix, fragment, FLAG_FRAGMENT_DEFAULT);
  }

  /**
   * Resume and pause append fragment.toString() to the class name, so two instances of one
   * fragment class stay distinct in the queues.
   */
  private static void logFragmentAppViewScreen(String eventPrefix, Fragment fragment, int c) {
    try {
      String fragmentName;
      if (c == FLAG_FRAGMENT_ON_RESUME || c == FLAG_FRAGMENT_ON_PAUSE) {
        fragmentName = fragment.getClass().getName() + "_" + fragment.toString();
      } else {
        fragmentName = fragment.getClass().getName();
      }

      FragmentActivity activity = fragment.getActivity();
      JSONObject propertiesJson = new JSONObject();
      // Example: a com.x.HomeFragment inside MainActivity with a non-queued flag gives screen
      // "MainActivity|com.x.HomeFragment"; with no activity attached, the label is the fragment
      // name alone.
      if (activity != null) {
        propertiesJson.put("screen", String.format(Locale.US, "%s|%s",
          activity.getClass().getSimpleName(), fragmentName));
      } else {
        propertiesJson.put("screen", fragmentName);
      }

      // Produces text such as "Fragment::OnCreate::obj={...}   t=<millis>", with the JSON written
      // out through its toString.
      String event = String.format(Locale.US, "Fragment::%s::obj=%s   t=%d", eventPrefix, propertiesJson, System.currentTimeMillis());
      if (c == FLAG_FRAGMENT_ON_PAUSE) {
        pageLog.add(event);
      } else if (c == FLAG_FRAGMENT_ON_RESUME) {
        pageResumeLog.add(event);
      }

      // Both queue snapshots are republished after every fragment event, even when neither queue
      // changed.
      DebugInfo.updateExceptionStatus("FragResume", pageResumeLog.toString());
      DebugInfo.updateExceptionStatus("FragPause", pageLog.toString());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Logs broadcast receivers only; a null intent is written as an empty string.
   */
  public static void logComponentOnReceive(Object obj, Context context, Intent intent) {
    try {
      if (!(obj instanceof BroadcastReceiver)) return;
      String actName = ((BroadcastReceiver) obj).getClass().getSimpleName();
      String intentStr = intent == null ? "" : intent.toString();
      String event = String.format(Locale.US, "BR-OnRec::%s::intent=%s t=%d", actName, intentStr, System.currentTimeMillis());
      // When putIfAbsent returns false, the event is appended to cmpLog; otherwise it is stored as
      // "1st-BR" and cmpLog is left unchanged.
      if (!DebugInfo.putIfAbsent("1st-BR", event)) {
        cmpLog.add(event);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Follows the same pattern as logComponentOnReceive, for services and under the key
   * "1st-Service".
   */
  public static void logComponentOnCreateVoid(Object object) {
    try {
      if (!(object instanceof Service)) return;
      String className = ((Service) object).getClass().getSimpleName();
      String event = String.format(Locale.US, "Service::%s  t=%d", className, System.currentTimeMillis());
      if (!DebugInfo.putIfAbsent("1st-Service", event)) {
        cmpLog.add(event);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds attributes for a list item click: the path of the clicked row view, the screen and id
   * of the adapter view, the position i as a string, the adapter view's class, and the row text.
   */
  public static void logListView(AdapterView<?> adapterView, View view, int i) {
    try {
      Activity activity = ViewLogUtils.getActivityFromView(view);
      JSONObject attrsJson = new JSONObject();

      String e_vpath = ViewLogUtils.getViewPath(view);
      if (!TextUtils.isEmpty(e_vpath))
        attrsJson.put("e_vpath", e_vpath);

      String screen = ViewLogUtils.getScreenName(activity, adapterView);
      if (!TextUtils.isEmpty(screen))
        attrsJson.put("screen", screen);

      String e_id = ViewLogUtils.getViewId(adapterView);
      if (!TextUtils.isEmpty(e_id))
        attrsJson.put("e_id", e_id);

      attrsJson.put("e_pos", String.valueOf(i));
      attrsJson.put("e_type", adapterView.getClass().getSimpleName());

      // A failure while reading the row text is caught here, leaving the attributes already
      // gathered in place.
      try {
        if (view instanceof ViewGroup) {
          String text = ViewLogUtils.collectViewGroupText(new StringBuilder(), (ViewGroup) view);
          // The emptiness check keeps substring from receiving -1; for example, collected text of
          // length 6 yields its first 5 characters.
          if (!TextUtils.isEmpty(text)) {
            // drop the trailing separator
            String content = text.substring(0, text.length() - 1);
            attrsJson.put("e_content", content);
          }
        } else {
          // A row that is not a ViewGroup contributes its own text unchanged.
          CharSequence charSequence = ViewLogUtils.getViewText(view);
          if (!TextUtils.isEmpty(charSequence)) {
            attrsJson.put("e_content", charSequence);
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void logTabLayoutSelected(Object tab, Object event) {

  }

  /**
   * Key presses and view creation are logged for fragments without a flag, so they go through the
   * visibility test but are never queued.
   */
  public static void logOnKeyDown(Object o, int keyCode, KeyEvent event) {
    try {
      if (!(o instanceof Fragment)) return;
      logFragment("OnKeyDown", o);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void onFragmentViewCreated(Object object, View view, Bundle bundle) {
    try {
      if (!(object instanceof Fragment)) return;
      logFragment("onViewCreated", object);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


}
