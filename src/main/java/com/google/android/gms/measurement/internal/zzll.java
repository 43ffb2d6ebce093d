/*
 * Holds one named value together with a long and an origin string, keeping the value in typed
 * fields for Long, Double and String. The Object constructor sorts a value into at most one of
 * those fields and marks the record with b = 2. The raw constructor takes each field as given,
 * turning a Float into a Double for records marked 1. q0 turns the typed fields back into a single
 * Object.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import measurement.UserAttributeCreator;
import measurement.UserAttributeData;

import common.Preconditions;

public final class zzll extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzll> CREATOR = new UserAttributeCreator();
    public final String c;
    public final String g;
    public final long d;
    public final Long e_4;
    public final Double h;
    public final String f;
    public final int b;

    public zzll(UserAttributeData userattributedata)
    {
        // Maps name, timestamp, value and origin onto c, d, obj and g of the constructor below, so
        // its checks apply here too.
        this(userattributedata.name, userattributedata.timestamp, userattributedata.value, userattributedata.origin);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        UserAttributeCreator.write(this, parcel, i);
    }

    /**
     * Throws if c is null or empty. A null obj leaves all three typed fields null; otherwise the
     * runtime type picks one, e.g. 5L sets e_4 to 5 and leaves h and f null. Only Long, String and
     * Double are accepted, so an Integer or a Float throws IllegalArgumentException.
     */
    public zzll(String c, long d, Object obj, String g)
    {
        Preconditions.checkNotEmpty(c);
        b = 2;
        this.c = c;
        this.d = d;
        this.g = g;
        if(obj == null)
        {
            e_4 = null;
            h = null;
            f = null;
            return;
        }
        if(obj instanceof Long)
        {
            e_4 = (Long)obj;
            h = null;
            f = null;
            return;
        }
        if(obj instanceof String)
        {
            e_4 = null;
            h = null;
            f = (String)obj;
            return;
        }
        if(obj instanceof Double)
        {
            e_4 = null;
            h = (Double)obj;
            f = null;
            return;
        } else
        {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Does no validation, so several typed fields may be non-null at once; when b is not 1 the
     * floatValue argument is ignored.
     */
    public zzll(int b, String c, long d, Long e_4, Float floatValue, String stringValue, String g, Double h)
    {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e_4 = e_4;
        // Type 1 carries the floating value as a Float
        if(b == 1)
        {
            if(floatValue != null)
            {
                this.h = Double.valueOf(floatValue.doubleValue());
            } else
            {
                this.h = null;
            }
        } else
        {
            this.h = h;
        }
        f = stringValue;
        this.g = g;
    }

    /**
     * Checks Long first, then Double, then String, so when several are set the earlier one wins;
     * returns null when none is set.
     */
    public final Object q0()
    {
        if(e_4 != null)
        {
            return e_4;
        }
        if(h != null)
        {
            return h;
        }
        if(f != null)
        {
            return f;
        } else
        {
            return null;
        }
    }
}
