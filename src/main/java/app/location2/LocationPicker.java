/*
 * Picks the non-null Location with the largest getTime from any number of arguments, or returns
 * null when none is non-null.
 */
package app.location2;

import android.location.Location;

import app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocationPicker {
    public static Location getLatest(Location... source) {
        // Nulls are dropped first so the comparator never sees them.
        ArrayList<Location> list = new ArrayList<>();
        for (Location location : source) {
            if (location != null) {
                list.add(location);
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // Newest first.
        Collections.sort(list, new Comparator<Location>() {
            @Override
            public int compare(Location location1, Location location2) {
                // A larger getTime sorts earlier, so index 0 holds the newest fix.
                if (location1.getTime() > location2.getTime()) {
                    return -1;
                }
                return 1;
            }
        });
        return (Location) list.get(0);
    }
}
