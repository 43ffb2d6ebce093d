/*
 * A BaseLocation that fills in its own address text by reverse geocoding its coordinates.
 * updateAddress returns early when an address is already set. Otherwise it asks Geocoder for up to
 * four results and stores them. buildAddressText then reduces them to one pipe-joined string,
 * padded with "NULL" to at least four entries.
 */
package app.location2;

import android.location.Address;
import android.location.Geocoder;

import com.velbeno.utility.TextUtils;

import app.geo.BaseLocation;
import app.utils.AppContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class GeoAddress extends BaseLocation implements Serializable {
    public static final long serialVersionUID = 1L;

    @Override
    public void updateAddress() throws IOException {
        if (!TextUtils.isEmpty(getAddress())) {
            return;
        }
        double lat = getLatitude();
        double lon = getLongitude();
        Geocoder geocoder = new Geocoder(AppContext.context);
        // Geocoder's IOException passes to the caller, and a null or empty result leaves the
        // address unset.
        List<Address> addresses = geocoder.getFromLocation(lat, lon, 4);
        if (addresses != null && addresses.size() != 0) {
            setAddressList(addresses);
            buildAddressText(addresses);
        }
    }

    public final void buildAddressText(List<Address> addresses) {
        List<String> hierarchy = new ArrayList<>(4);
        // Each address contributes at most one name, the first non-empty one of locality,
        // sub-admin area, sub-locality, admin area and country name. An address with none of these
        // contributes nothing.
        for (Address address : addresses) {
            if (!TextUtils.isEmpty(address.getLocality())) {
                hierarchy.add(address.getLocality());
            } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                hierarchy.add(address.getSubAdminArea());
            } else if (!TextUtils.isEmpty(address.getSubLocality())) {
                hierarchy.add(address.getSubLocality());
            } else if (!TextUtils.isEmpty(address.getAdminArea())) {
                hierarchy.add(address.getAdminArea());
            } else if (!TextUtils.isEmpty(address.getCountryName())) {
                hierarchy.add(address.getCountryName());
            }
        }
        // Example: two contributing addresses give "A|B|NULL|NULL".
        while (hierarchy.size() < 4) {
            hierarchy.add("NULL");
        }
        synchronized (this) {
            setAddress(joinWithSeparator(hierarchy, "|"));
        }
    }

    public static String joinWithSeparator(Collection<String> values, String delimiter) {
        String result = "";
        if (values.isEmpty()) {
            return result;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = values.iterator();
        int index = 0;
        // Appends every element but the last with a trailing delimiter, then the last bare. For
        // example, [a, b, c] with "|" gives "a|b|c", and a single element comes back alone.
        for (int flag = values.size() - 1; index < flag && iterator.hasNext(); ) {
            sb.append(iterator.next()).append(delimiter);
            index++;
        }
        if (iterator.hasNext()) {
            sb.append(iterator.next());
        }
        return sb.toString();
    }

    public GeoAddress(double lat, double lon) {
        super(lat, lon);
    }

    public GeoAddress(double lat, double lon, String address) {
        super(lat, lon, address);
    }
}
