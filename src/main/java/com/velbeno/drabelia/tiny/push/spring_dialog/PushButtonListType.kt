/*
 * Gson type token that lets a JSON array be parsed into a List of PushMessageButtonData.
 */
package com.velbeno.drabelia.tiny.push.spring_dialog

import com.velbeno.drabelia.tiny.push.data.PushMessageButtonData
import com.google.gson.reflect.TypeToken

class PushButtonListType : TypeToken<List<PushMessageButtonData>>()
