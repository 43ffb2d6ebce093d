package assets;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;

/**
 * Resource hook of every component (application, activities, services, receivers). Split APKs
 * that the app loads itself would be added here to the component's resources; without split
 * resources, each hook leaves the resources as they are.
 */
public final class ActivityResourceHelper {

    public static void applyResources(Context context, Resources resources) {
    }

    public static void updateResources(Activity activity, Resources resources) {
        applyResources(activity, resources);
    }

    public static void onActivityGetResources(Activity activity, Resources resources) {
        applyResources(activity, resources);
    }

    public static void onServiceCreate(Service service) {
        applyResources(service, service.getResources());
    }

    public static void onReceiverReceive(Context context) {
        applyResources(context, context.getResources());
    }

    public static void onLaunchReceive(Context context) {
        onReceiverReceive(context);
    }

    public static void handleCampaignTracking(Context context) {
        onReceiverReceive(context);
    }
}
