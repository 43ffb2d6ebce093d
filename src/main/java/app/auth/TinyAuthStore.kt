package app.auth

import android.content.Context
import android.content.SharedPreferences

import app.system.AppEnvironment

/**
 * The signed-in user's credentials, kept in the "tiny_auth" preferences. The setters and putString2
 * only stage a value; saveOrClear(true) writes the staged values together. A stored non-empty
 * token is what makes the user logged in, so a fresh install starts logged out.
 */
object TinyAuthStore {
    private const val PREFS_NAME = "tiny_auth"
    private const val KEY_TOKEN = "token"
    private const val KEY_NAME = "name"
    private const val KEY_ID = "id"
    private const val KEY_AVATAR = "avatar"

    @JvmField
    val instance: TinyAuthStore = this

    private var pending: SharedPreferences.Editor? = null

    private fun prefs(): SharedPreferences =
        AppEnvironment.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    private fun stage(key: String, value: String) {
        val editor = pending ?: prefs().edit()
        pending = editor.putString(key, value)
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    @JvmStatic
    fun getToken(): String = getString(KEY_TOKEN, "") ?: ""

    @JvmStatic
    fun getName(): String = getString(KEY_NAME, "") ?: ""

    @JvmStatic
    fun getId(): String = getString(KEY_ID, "") ?: ""

    @JvmStatic
    fun getAvatar(): String = getString(KEY_AVATAR, "") ?: ""

    @JvmStatic
    fun getString(key: String, def: String?): String? = prefs().getString(key, def)

    @JvmStatic
    fun setToken(token: String) = stage(KEY_TOKEN, token)

    @JvmStatic
    fun setName(name: String) = stage(KEY_NAME, name)

    @JvmStatic
    fun setId(id: String) = stage(KEY_ID, id)

    @JvmStatic
    fun setAvatar(avatar: String) = stage(KEY_AVATAR, avatar)

    @JvmStatic
    fun putString2(key: String, value: String) = stage(key, value)

    /**
     * true writes the staged values; false drops them and wipes every stored credential.
     */
    @JvmStatic
    @Synchronized
    fun saveOrClear(save: Boolean) {
        val editor = pending
        pending = null
        if (save) {
            editor?.commit()
        } else {
            prefs().edit().clear().commit()
        }
    }

    @JvmStatic
    fun clear() = saveOrClear(false)
}
