/*
 * Wraps a Bundle so its keys can be iterated, its entries read through typed getters and the whole
 * bundle written into a Parcel as one field with ID 2.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import measurement.EventParamsCreator;
import measurement.EventParamsIterator;

import java.util.Iterator;

import safeparcel.SafeParcelWriter;

public final class zzat extends AbstractSafeParcelable
        implements Iterable<String> {

    public static final Parcelable.Creator<zzat> CREATOR = new EventParamsCreator();
    public final Bundle b;

    @Override
    public final Iterator iterator()
    {
        return new EventParamsIterator(this);
    }

    public final Bundle r0()
    {
        // Returns a copy, so callers may change the result without touching the wrapped bundle;
        // writeToParcel also writes this copy.
        return new Bundle(b);
    }

    public final Double s0()
    {
        // Bundle.getDouble gives 0.0 when "value" is missing or not a double, so a missing entry
        // and a real zero look the same; t0 behaves alike with 0L.
        return Double.valueOf(b.getDouble("value"));
    }

    public final Long t0()
    {
        return Long.valueOf(b.getLong("value"));
    }

    @Override
    public final String toString()
    {
        return b.toString();
    }

    public final int zza()
    {
        return b.size();
    }

    public zzat(Bundle bundle)
    {
        b = bundle;
    }

    public final Object u0(String key)
    {
        return b.get(key);
    }

    public final String v0(String key)
    {
        return b.getString(key);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // A bundle needs no flags, so the parameter is reused to hold the header position.
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, r0(), false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public static Bundle q0(zzat eventparams)
    {
        // Unlike r0, this hands out the wrapped bundle itself, so changes made through it show up
        // in this object.
        return eventparams.b;
    }
}
