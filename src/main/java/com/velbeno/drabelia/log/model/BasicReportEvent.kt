/*
 * Pairs a client increment id and timestamp; both -1 counts as illegal.
 */
package com.velbeno.drabelia.log.model

data class BasicReportEvent(
    var clientIncrementId: Long = -1,
    var clientTimestamp: Long = -1L
) {
    fun isIllegal(): Boolean = clientTimestamp == -1L && clientIncrementId == -1L
}
