/*
 * Holds Gson-parsed parameters with one colorString field, read from the JSON key of the same
 * name; toString labels it Params.
 */
package app.tiny.bridge

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ColorParams(
    @SerializedName("colorString")
    val colorString: String,
) : Serializable {

    override fun toString(): String {
        return "Params(colorString=$colorString)"
    }
}
