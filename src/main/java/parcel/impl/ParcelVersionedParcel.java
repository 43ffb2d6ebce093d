/*
 * Adapts an Android Parcel to the androidx VersionedParcel API using length-prefixed fields.
 * setOutputField writes a zero length and the field id, and closeField, which setOutputField runs
 * before starting the next field, goes back to write the real length. readField hops from header
 * to header between startPosition and endPosition, and sub parcels share the same Parcel and
 * caches.
 */
package parcel.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {
  public final Parcel parcel;
  public final int startPosition;
  public final int endPosition;
  public final String indent;

  /**
   * Maps each field id to the position of its length placeholder.
   */
  public final SparseIntArray keyPositions = new SparseIntArray();
  /**
   * -1 means no field is open, so closeField does nothing.
   */
  public int currentKey = -1;

  public int readPosition = 0;
  public int fieldKey = -1;

  public ParcelVersionedParcel(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
        new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
  }

  public ParcelVersionedParcel(Parcel parcel,
      int start, int end, String indent,
      ArrayMap<String, Method> readCache,
      ArrayMap<String, Method> writeCache,
      ArrayMap<String, Class> cache) {
    super(readCache, writeCache, cache);
    this.parcel = parcel;
    startPosition = start;
    endPosition = end;
    readPosition = startPosition;
    this.indent = indent;
  }

  @Override
  public void closeField() {
    if (currentKey >= 0) {
      int pos = keyPositions.get(currentKey);
      int cur = parcel.dataPosition();
      parcel.setDataPosition(pos);
      // The length counts the 8-byte header too: a placeholder at 100 with the data ending at 120
      // stores 20, exactly the jump readField adds to reach the next header.
      parcel.writeInt(cur - pos);
      // Restores the end position so later writes append instead of overwriting.
      parcel.setDataPosition(cur);
    }
  }

  @Override
  public VersionedParcel createSubParcel() {
    // Ends at the outer end if nothing was read yet, otherwise at readPosition, where the field
    // just found ends.
    return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
        readPosition == startPosition ? endPosition : readPosition,
        indent + "  ",
        mReadCache, mWriteCache, mParcelizerCache);
  }

  @Override
  public boolean readBoolean() {
    return parcel.readInt() != 0;
  }

  @Override
  public byte[] readByteArray() {
    int size = parcel.readInt();
    // A negative length, written as -1 for null, reads back as null.
    if (size >= 0) {
      byte[] data = new byte[size];
      parcel.readByteArray(data);
      return data;
    }
    return null;
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  @Override
  public int readInt() {
    return parcel.readInt();
  }

  @Override
  public <T extends Parcelable> T readParcelable() {
    return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
  }

  @Override
  public String readString() {
    return parcel.readString();
  }

  @Override
  public boolean readField(int fieldId) {
    // Walks the length-prefixed fields until the requested id is found or passed.
    while (readPosition < endPosition) {
      // Checked before reading a header, so a key matched or passed by an earlier call is used
      // again without advancing; returning false leaves that field for a later call.
      if (this.fieldKey == fieldId) {
        return true;
      } else if (String.valueOf(this.fieldKey).compareTo(String.valueOf(fieldId)) > 0) {
        return false;
      }
      parcel.setDataPosition(this.readPosition);
      int size = parcel.readInt();
      // After the header the Parcel sits at this field's data, while readPosition already points
      // at the next header.
      this.fieldKey = parcel.readInt();
      this.readPosition += size;
    }
    boolean result = this.fieldKey == fieldId;
    return result;
  }

  @Override
  public void setOutputField(int fieldId) {
    closeField();
    currentKey = fieldId;
    keyPositions.put(currentKey, parcel.dataPosition());
    writeInt(0); // Placeholder for length
    writeInt(fieldId);
  }

  @Override
  public void writeBoolean(boolean val) {
    parcel.writeInt(val ? 1 : 0);
  }

  @Override
  public void writeByteArray(byte[] bytes) {
    if (bytes != null) {
      parcel.writeInt(bytes.length);
      parcel.writeByteArray(bytes);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override
  public void writeCharSequence(CharSequence charSequence) {
    TextUtils.writeToParcel(charSequence, parcel, 0);
  }

  @Override
  public void writeInt(int val) {
    parcel.writeInt(val);
  }

  @Override
  public void writeParcelable(Parcelable p) {
    parcel.writeParcelable(p, 0);
  }

  @Override
  public void writeString(String s) {
    parcel.writeString(s);
  }
}
