/*
 * Holds one encoder benchmark result in Gson-mapped fields and flattens it into a map whose keys
 * match the serialized names.
 */
package codecresult;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One encoder benchmark result. toMap writes the keys EncodeBenchmarkItem.fromMap reads back;
 * a null supportEncode (not tested) is left out.
 */
public class BaseEncodeItem {
    @SerializedName("supportEncode")
    public Boolean supportEncode;
    @SerializedName("encodeSpeed")
    public double encodeSpeed;
    @SerializedName("encodeProfile")
    public int encodeProfile;
    @SerializedName("encodeAlignment")
    public int encodeAlignment;
    @SerializedName("encodeLevel")
    public int encodeLevel;
    @SerializedName("encodeErrorCode")
    public int encodeErrorCode;

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Boxed Boolean lets null mean untested, so the key is left out rather than written as
        // false. Every other field is always written, as 0 when never set.
        if (supportEncode != null) {
            map.put("supportEncode", supportEncode);
        }
        // Primitives are boxed on put, so readers get a Double for encodeSpeed and an Integer for
        // each of the other four.
        map.put("encodeSpeed", encodeSpeed);
        map.put("encodeProfile", encodeProfile);
        map.put("encodeAlignment", encodeAlignment);
        map.put("encodeLevel", encodeLevel);
        map.put("encodeErrorCode", encodeErrorCode);
        return map;
    }
}
