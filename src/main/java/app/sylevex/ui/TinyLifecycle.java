package app.sylevex.ui;

/**
 * The lifecycle of a web page, called by the activity that shows it.
 */
public interface TinyLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
