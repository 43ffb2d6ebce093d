/*
 * Provides a ViewPager adapter base that reuses page objects by type instead of discarding them.
 * destroyItem pushes a page into a per-type pool, and instantiateItem takes the oldest pooled page
 * for the position's type, or asks createItem for a new one, then binds it to models[position] and
 * attaches it. activeItems maps each currently instantiated position to its page, while
 * primaryItem and primaryModel track the page the pager last marked as current. Subclasses supply
 * type lookup, creation, binding, attaching, recycling and the primary-change hook.
 */
package app.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import app.utils.CollectionUtils

abstract class CommonPagerAdapter<DISPLAY, MODEL> : PagerAdapter() {
    val models: MutableList<MODEL> = mutableListOf()
    private var primaryItem: DISPLAY? = null
    private var primaryModel: MODEL? = null

    /**
     * Pools of destroyed pages keyed by type; a list is created lazily the first time a page of
     * that type is destroyed.
     */
    private val recycledItems = SparseArray<MutableList<DISPLAY>>()
    val activeItems = SparseArray<DISPLAY>()

    fun isValidIndex(index: Int): Boolean = if (CollectionUtils.isEmpty(models)) false else index in models.indices

    abstract fun getViewType(position: Int): Int

    fun getRecycledItems(type: Int) = recycledItems.get(type)

    abstract fun bindItem(
        item: DISPLAY,
        model: MODEL,
        position: Int,
        viewType: Int
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val type = getViewType(position)
        val recycledItems = getRecycledItems(type)
        // The page is removed from the pool so the same object can never be handed to two
        // positions at once.
        var item = if (!CollectionUtils.isEmpty(recycledItems) && recycledItems != null) recycledItems.removeAt(0) else null
        val recycled: Boolean
        if (item == null) {
            item = createItem(position, type)
            recycled = false
        } else {
            recycled = true
        }
        // createItem may return null; binding and attaching are then skipped, null is still
        // stored in activeItems, and returning it throws, as PagerAdapter takes no null item.
        item?.also {
            bindItem(it, models[position], position, type)
            attachItem(container, position, it, recycled)
        }
        // Newly instantiated pages are reported with fromPagerAdapter false; primaryItem itself
        // changes only in setPrimaryItem.
        if (item !== primaryItem) {
            updatePrimaryItem(item, primaryItem, false, position)
        }
        activeItems.put(position, item)
        return item as Any
    }

    abstract fun getFragmentType(fragment: Fragment): Int

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj == null) {
            return
        }
        // Pages that are not Fragments are always pooled under type 0, so instantiateItem reuses
        // them only for positions whose getViewType is 0.
        var type = 0
        if (obj is Fragment) {
            type = getFragmentType(obj)
        }
        var recycledItems = getRecycledItems(type)
        if (recycledItems == null) {
            recycledItems = mutableListOf()
            this.recycledItems.put(type, recycledItems)
        }
        recycledItems.add(obj as DISPLAY)
        recycleItem(position, obj)
        activeItems.remove(position)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj !== primaryItem) {
            updatePrimaryItem(
                obj as DISPLAY?,
                primaryItem, true, position
            )
            primaryItem = obj as DISPLAY?
            if (isValidIndex(position)) {
                primaryModel = models[position]
            }
        }
    }

    abstract fun createItem(
        position: Int,
        viewType: Int
    ): DISPLAY?

    abstract fun attachItem(
        container: ViewGroup,
        position: Int,
        item: DISPLAY,
        recycled: Boolean
    )

    abstract fun recycleItem(position: Int, item: DISPLAY)

    abstract fun updatePrimaryItem(
        item: DISPLAY?, lastItem: DISPLAY?,
        fromPagerAdapter: Boolean,
        position: Int
    )
}
