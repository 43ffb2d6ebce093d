package interceptor;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Asked by the app's web activities (BaseTinyActivity) when they finish and when they get a new
 * intent; registered in ActivityInterceptorRegistry. True stops the interceptors after it.
 */
public interface ActivityInterceptor {

    boolean interceptIntent(FragmentActivity activity, Intent intent);

    boolean interceptActivity(FragmentActivity activity);
}
