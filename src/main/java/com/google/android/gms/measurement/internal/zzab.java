/*
 * Holds strings, longs, a boolean, one zzll and three zzav objects, and flattens them into a
 * Parcel under SafeParcel field IDs 2 to 12; CREATOR is the read side used to rebuild instances.
 * An instance is built either from all eleven values or by copying another one field by field.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import measurement.ConditionalUserPropertyCreator;

import common.Preconditions;

import safeparcel.SafeParcelWriter;

public final class zzab extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzab> CREATOR = new ConditionalUserPropertyCreator();
    public String b;
    public boolean f;
    public String g;
    public final zzav h;
    public long i;
    public zzav j;
    public final long k_3;
    public final zzav l;
    public String c;
    public zzll d;
    public long e;

    /**
     * Throws if other is null. Only references are copied, so both instances share the same zzll
     * and zzav objects, while reassigning a non-final field on one leaves the other unchanged.
     */
    public zzab(zzab other)
    {
        Preconditions.checkNotNull(other);
        b = other.b;
        c = other.c;
        d = other.d;
        e = other.e;
        f = other.f;
        g = other.g;
        h = other.h;
        i = other.i;
        j = other.j;
        k_3 = other.k_3;
        l = other.l;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The header position lets finishObjectHeader fill in the total length once every field is
        // written; with writeNull false, null strings and parcelables are left out rather than
        // written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, b, false);
        SafeParcelWriter.writeString(parcel, 3, c, false);
        SafeParcelWriter.writeParcelable(parcel, 4, d, i, false);
        SafeParcelWriter.writeLong(parcel, 5, e);
        SafeParcelWriter.writeBoolean(parcel, 6, f);
        SafeParcelWriter.writeString(parcel, 7, g, false);
        SafeParcelWriter.writeParcelable(parcel, 8, h, i, false);
        // this.i is required because the int parameter i shadows the long field; the parameter is
        // the flags value passed on to the nested writeParcelable calls.
        SafeParcelWriter.writeLong(parcel, 9, this.i);
        SafeParcelWriter.writeParcelable(parcel, 10, j, i, false);
        SafeParcelWriter.writeLong(parcel, 11, k_3);
        SafeParcelWriter.writeParcelable(parcel, 12, l, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public zzab(String b, String c, zzll d, long e, boolean f, 
            String g, zzav h, long i, zzav j, long k_3, zzav l)
    {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k_3 = k_3;
        this.l = l;
    }
}
