/*
 * Base popup task whose identity is its task id: equals and hashCode both go through getTaskId().
 */
package app.activity3

/**
 * 弹窗任务
 */
open class PopTask {

    constructor() {

    }

    /**
     * 请求弹窗
     */
    open fun onStart() {

    }

    /**
     * 事件监听
     */
    open fun onEvent(listener: DismissListener?) {

    }

    /**
     * 任务ID
     */
    open fun getTaskId() = "empty_id"

    override fun hashCode(): Int {
        return getTaskId().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match, so equal ids in different subclasses still compare unequal.
        if (javaClass != other?.javaClass) return false

        other as PopTask

        if (getTaskId() != other.getTaskId()) return false

        return true
    }
}
