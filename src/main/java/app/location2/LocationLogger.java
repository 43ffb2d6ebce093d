/*
 * Reports a received Location as a client event. The event's first code depends on whether either
 * coordinate is NaN. The provider, coordinates and first-location flag go into a parameter string,
 * which is sent with the time cost through the shared environment.
 */
package app.location2;

import android.location.Location;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.eventlog.ClientEventBuilder;
import json.EventParams;
import app.location.EnvironmentHolder;

public class LocationLogger {
    public static boolean hasInvalidCoordinates(Location location) {
        return Double.isNaN(location.getLatitude()) || Double.isNaN(location.getLongitude());
    }

    public static void reportLocation(Location location, boolean isFirstLocation, long timeCost) {
        // A NaN latitude or longitude selects 8 instead of 7 as the first argument.
        ClientEventBuilder builder = ClientEventBuilder.create(hasInvalidCoordinates(location) ? 8 : 7, 1544);
        ClientEvent.ResultPackage location_event = new ClientEvent.ResultPackage();
        EventParams params = new EventParams();
        params.putString("provider", location.getProvider());
        params.putNumber("latitude", location.getLatitude());
        params.putNumber("longitude", location.getLongitude());
        params.putBoolean("is_first_location", isFirstLocation);
        location_event.message = params.toString();
        location_event.timeCost = timeCost;
        builder.setResultPackage(location_event);
        EnvironmentHolder.SingletonHolder.instance.getEnvironment().logEvent(builder);
    }
}
