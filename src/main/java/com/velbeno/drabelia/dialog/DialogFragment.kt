/*
 * Shows fragments as overlay dialogs inside the activity's content view instead of in a separate
 * window. show() finds or creates a full-screen FrameLayout with id dialog_container, whose click
 * cancels the top dialog. It then calls showInContainer, which adds the fragment without animation
 * and pushes it onto the shared companion stack. onViewCreated positions the view by gravity,
 * swallows touches on it and handles Back, while dismissal removes the fragment and onDestroyView
 * pops it. A fragment recreated from saved state dismisses itself instead of showing.
 */
package com.velbeno.drabelia.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velbeno.drabelia.autolog.AutoLogHelper
import java.util.Stack
import kwai.lite.video.R

open class DialogFragment : Fragment() {
    interface OnCancelListener {
        fun onCancel(fragment: DialogFragment)
    }

    interface OnDismissListener {
        fun onDismiss(fragment: DialogFragment)
    }

    interface OnShowListener {
        fun onShow(fragment: DialogFragment)
    }

    /**
     * Consuming every touch on the dialog view keeps taps inside it from reaching the container's
     * click handler, which would cancel the dialog.
     */
    object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean = true
    }

    private var canceledOnTouchOutside = true
    private var cancelable = true
    /**
     * Keeps dismiss() from running twice per showing, and showInContainer resets it so the same
     * instance can be shown again.
     */
    var dismissed = false

    val cancelListeners = mutableListOf<OnCancelListener>()
    val dismissListeners = mutableListOf<OnDismissListener>()
    val showListeners = mutableListOf<OnShowListener>()

    open fun getGravity(): Int = Gravity.NO_GRAVITY

    open fun onPreDismiss() {
        removeFragment()
    }

    open fun dismiss() {
        // Returning early when the fragment is detached, already being removed or already
        // dismissed means dismiss listeners fire at most once per showing.
        if (!isAdded || isRemoving || dismissed) return
        dismissed = true
        // The default removes the fragment, so an override that skips super or removeFragment
        // leaves the fragment attached.
        onPreDismiss()
        dismissListeners.forEach { it.onDismiss(this) }
    }

    open fun dispatchShow() {
        showListeners.forEach { it.onShow(this) }
    }

    fun removeFragment() {
        if (!isAdded || isRemoving) return
        // Any exception from the transaction is swallowed, and commitAllowingStateLoss lets
        // removal go ahead even after the activity has saved its state.
        runCatching {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(0, 0)
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // Removes this dialog's own entry from the stack; once none remain, the shared
        // container is detached from the content view.
        fragmentStack.remove(this)
        if (fragmentStack.isEmpty()) {
            val parent = view?.parent
            if (parent != null) {
                (parent.parent as ViewGroup).removeView(parent as View)
            }
        }
        super.onDestroyView()
        onDestroyCleanup()
    }

    open fun onDestroyCleanup() {

    }

    open fun initDialog() {

    }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    /** Cancels the top-most dialog on the stack when the container outside it is tapped. */
    fun cancel() {
        // The top of the stack is the most recently shown dialog. For example, with A shown and
        // then B, a tap on the container cancels B and leaves A. Only canceledOnTouchOutside is
        // checked here, not cancelable.
        val target = if (fragmentStack.empty()) this else fragmentStack.peek()
        if (!target.canceledOnTouchOutside) return
        target.cancelListeners.forEach {
            it.onCancel(target)
        }
        target.dismiss()
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun addOnDismissListener(onDismissListener: OnDismissListener) {
        dismissListeners.add(onDismissListener)
    }

    fun addOnShowListener(onShowListener: OnShowListener) {
        showListeners.add(onShowListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation from saved state the dialog dismisses itself and initDialog is skipped.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        initDialog()
    }

    fun show(activity: FragmentActivity) {
        runCatching {
            var container: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
            var dialogContainer = container.findViewById<View>(R.id.dialog_container)
            if (dialogContainer == null) {
                dialogContainer = FrameLayout(activity)
                (dialogContainer as FrameLayout).layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                dialogContainer.setId(R.id.dialog_container)
                // This listener is attached only when this call creates the container. cancel()
                // still targets the stack top rather than the dialog that created it.
                dialogContainer.setOnClickListener {
                    AutoLogHelper.logViewOnClick(it)
                    cancel()
                }
                container.addView(dialogContainer)
            }
            showInContainer(activity.supportFragmentManager, R.id.dialog_container)
        }
    }

    fun showInContainer(manager: FragmentManager, @IdRes containerId: Int) {
        dismissed = false
        // An id of 0 adds nothing, though dismissed has already been reset.
        if (containerId == 0) return
        runCatching {
            manager.beginTransaction()
                .setCustomAnimations(0, 0)
                .add(containerId, this)
                .commitAllowingStateLoss()
            // The push is skipped if the commit throws, so the stack holds dialogs in the order
            // they were shown.
            fragmentStack.push(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // A FrameLayout.LayoutParams from the inflated view is kept and only its gravity is set.
        // Otherwise the view becomes full width and wraps its height.
        if (view.layoutParams is FrameLayout.LayoutParams) {
            (view.layoutParams as FrameLayout.LayoutParams).gravity = getGravity()
        } else {
            view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = getGravity()
            }
        }
        view.setOnTouchListener(ConsumeTouchListener)
        // Focus is required for the key listener below to receive Back.
        view.isFocusableInTouchMode = true
        view.isFocusable = true
        view.requestFocus()
        view.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed even when already dismissed or not cancelable, so it does not
                // reach the activity while this view has focus.
                if (dismissed) {
                    return@setOnKeyListener true
                }
                if (!cancelable) return@setOnKeyListener true
                cancelListeners.forEach { it.onCancel(this) }
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Show listeners run before onContentViewCreated.
        dispatchShow()
        onContentViewCreated(view)
    }

    open fun onContentViewCreated(contentView: View) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            dismiss()
            // A placeholder view gives onViewCreated a non-null view, and the dismissed guard in
            // dismiss() absorbs the repeated dismiss calls.
            return FrameLayout(activity ?: requireContext())
        }
        return createContentView(inflater, container)
    }

    override fun onResume() {
        AutoLogHelper.logComponentOnResume(this)
        super.onResume()
    }

    companion object {
        /**
         * This stack is shared by every DialogFragment instance; cancel() reads its top, and
         * onDestroyView removes entries from it.
         */
        val fragmentStack: Stack<DialogFragment> = Stack()

    }
}
