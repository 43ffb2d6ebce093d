/*
 * Pairs a name and an origin string with a zzat parameter set and a long, and can re-stamp an
 * existing instance with a new long while keeping its other three fields; parceling is delegated
 * to Event2Creator.write.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import measurement.Event2Creator;

import common.Preconditions;

public final class zzav extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzav> CREATOR = new Event2Creator();
    public final String b;
    public final String d;
    public final zzat c;
    public final long e_4;

    @Override
    public final String toString()
    {
        // For example d "app" and b "open" give origin=app,name=open,params= followed by the
        // bundle's own text.
        return (new StringBuilder("origin=")).append(d).append(",name=").append(b).append(",params=").append(c).toString();
    }

    /**
     * Throws if event is null; the zzat is shared with event, not copied.
     */
    public zzav(zzav event, long e_4)
    {
        Preconditions.checkNotNull(event);
        b = event.b;
        c = event.c;
        d = event.d;
        this.e_4 = e_4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        Event2Creator.write(this, parcel, i);
    }

    public zzav(String b, zzat c, String d, long e_4)
    {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e_4 = e_4;
    }
}
