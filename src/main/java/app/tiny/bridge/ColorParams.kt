package app.tiny.bridge

import java.io.Serializable
import serialization.ConfigKey

data class ColorParams(
    @ConfigKey("colorString")
    val colorString: String,
) : Serializable {

    /**
     * Logs the class under the name Params, not ColorParams.
     */
    override fun toString(): String {
        return "Params(colorString=$colorString)"
    }
}
