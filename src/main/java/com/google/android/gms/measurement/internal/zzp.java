/*
 * Carries twenty-four fields (strings, longs, booleans, an int, a nullable Boolean and a list) and
 * writes them into a Parcel under SafeParcel IDs 2 to 27. Two constructors fill the same fields
 * but take their parameters in different orders, so each call must match the right one. The
 * shorter one validates and normalizes its input and always leaves v null. The longer one stores
 * every argument as given.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import measurement.AppMetadataCreator;

import java.util.List;

import common.Preconditions;

import safeparcel.SafeParcelWriter;

public final class zzp extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzp> CREATOR = new AppMetadataCreator();
    public final String b;
    public final String c;
    public final String d;
    public final long k_3;
    public final String e;
    public final long f;
    public final long g;
    public final String h;
    public final boolean i;
    public final boolean j;
    public final String l;
    public final long m;
    public final long n;
    public final int o;
    public final boolean p;
    public final boolean q;
    public final String r;
    /**
     * Nullable, so it is written with writeBooleanObject and left out of the parcel when null.
     */
    public final Boolean s;
    public final long t;
    /**
     * Raw list, handed to writeStringList as a list of strings under ID 23.
     */
    public final List u;
    public final String v;
    public final String w;
    public final String x;
    public final String y;

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // No nested Parcelable is written, so the flags argument is not needed and the parameter
        // is reused to hold the header position.
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, b, false);
        SafeParcelWriter.writeString(parcel, 3, c, false);
        SafeParcelWriter.writeString(parcel, 4, d, false);
        SafeParcelWriter.writeString(parcel, 5, e, false);
        SafeParcelWriter.writeLong(parcel, 6, f);
        SafeParcelWriter.writeLong(parcel, 7, g);
        SafeParcelWriter.writeString(parcel, 8, h, false);
        SafeParcelWriter.writeBoolean(parcel, 9, this.i);
        SafeParcelWriter.writeBoolean(parcel, 10, j);
        SafeParcelWriter.writeLong(parcel, 11, k_3);
        SafeParcelWriter.writeString(parcel, 12, l, false);
        SafeParcelWriter.writeLong(parcel, 13, m);
        SafeParcelWriter.writeLong(parcel, 14, n);
        SafeParcelWriter.writeInt(parcel, 15, o);
        SafeParcelWriter.writeBoolean(parcel, 16, p);
        // ID 17 is skipped here, and 20 further down, so neither ever appears in the parcel.
        SafeParcelWriter.writeBoolean(parcel, 18, q);
        SafeParcelWriter.writeString(parcel, 19, r, false);
        SafeParcelWriter.writeBooleanObject(parcel, 21, s, false);
        SafeParcelWriter.writeLong(parcel, 22, t);
        SafeParcelWriter.writeStringList(parcel, 23, u, false);
        SafeParcelWriter.writeString(parcel, 24, v, false);
        SafeParcelWriter.writeString(parcel, 25, w, false);
        SafeParcelWriter.writeString(parcel, 26, x, false);
        SafeParcelWriter.writeString(parcel, 27, y, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    /**
     * Throws if b is null or empty. An empty c is stored as null, so later code only needs a null
     * check. There is no parameter for v, which stays null. Here k_3 is the fourth argument,
     * whereas the other constructor takes it tenth, after j.
     */
    public zzp(String b, String c, String d, long k_3, String e, long f, long g,
            String h, boolean i, boolean j, String l, long m, long n,
            int o, boolean p, boolean q, String r, Boolean s, long t,
            List u, String w, String x, String y)
    {
        Preconditions.checkNotEmpty(b);
        this.b = b;
        if(TextUtils.isEmpty(c))
        {
            c = null;
        }
        this.c = c;
        this.d = d;
        this.k_3 = k_3;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        v = null;
        this.w = w;
        this.x = x;
        this.y = y;
    }

    /**
     * Performs no checks, so an empty b or an empty non-null c is kept as is. Its parameter order,
     * v included, follows the parcel ID order from 2 to 27, with k_3 between j and l.
     */
    public zzp(String b, String c, String d, String e, long f, long g,
            String h, boolean i, boolean j, long k_3, String l, long m, long n,
            int o, boolean p, boolean q, String r, Boolean s, long t,
            List u, String v, String w, String x, String y)
    {
        this.b = b;
        this.c = c;
        this.d = d;
        this.k_3 = k_3;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }
}
