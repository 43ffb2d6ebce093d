/*
 * Shows the like/dislike voting controls for the selected discovery photo, records each vote and
 * moves the pager along. onViewBound looks up the views and wires click and press handlers.
 * onPhotoSelected keeps the current photo and refreshes the page index, the button looks and the
 * title. A click then sets the photo's status, sends it through submitVote, logs it and may
 * advance or finish the pager. The delayed advance is shared through one runnable, which onDestroy
 * removes from DelayedExecutor.
 */
package tiny.discovery.interest

import android.content.Context
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.DelayedExecutor
import app.common.DimenUtil
import app.common.ViewUtils
import app.system.AppEnvironment
import app.tiny.discovery.TinyDiscoveryKt
import com.velbeno.drabelia.autolog.AutoLogHelper
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment
import io.reactivex.functions.Consumer
import kwai.lite.video.R
import response.BaseResponse
import eventlog.TinyEventLogger

class InterestVoteHolder : InterestPresenterBase() {

    /**
     * Kept as one instance so that onDestroy can remove the same runnable that onVoteClicked
     * posts.
     */
    private val advanceRunnable = Runnable { viewPager?.scrollToNext(true) }

    private var voteContainer: View? = null
    private var indexText: TextView? = null
    private var voteTitle: TextView? = null
    private var likeButton: View? = null
    private var dislikeButton: View? = null
    private var likeIcon: ImageView? = null
    private var dislikeIcon: ImageView? = null

    /**
     * Written by onPhotoSelected and read by onVoteClicked; cleared in onDestroy so later clicks
     * use null.
     */
    @Volatile
    private var photo: TinyDiscoveryPhoto? = null

    override fun onDestroy() {
        super.onDestroy()
        photo = null
        DelayedExecutor.remove(advanceRunnable)
    }

    override fun onViewBound(rootView: View?) {
        super.onViewBound(rootView)

        voteContainer = rootView?.findViewById(R.id.tiny_layout_discovery_vote_container)
        voteTitle = rootView?.findViewById(R.id.tiny_vote_title)
        indexText = rootView?.findViewById(R.id.tiny_discovery_index)

        likeButton = rootView?.findViewById(R.id.tiny_discovery_like_button)
        dislikeButton = rootView?.findViewById(R.id.tiny_discovery_dislike_button)
        likeIcon = rootView?.findViewById(R.id.tiny_discovery_like_icon)
        dislikeIcon = rootView?.findViewById(R.id.tiny_discovery_dislike_icon)
        likeButton?.setOnClickListener {
            AutoLogHelper.logViewOnClick(it)
            onVoteClicked(true)
        }
        dislikeButton?.setOnClickListener {
            AutoLogHelper.logViewOnClick(it)
            onVoteClicked(false)
        }

        // Enlarge the icon while its button is pressed
        likeButton?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    likeIcon?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(100L)?.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    likeIcon?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(100L)?.start()
                }
            }
            // Returning false leaves the event unconsumed, so the click listener above still fires
            // after the press animation.
            false
        }

        dislikeButton?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    dislikeIcon?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(100L)?.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dislikeIcon?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(100L)?.start()
                }
            }
            false
        }
    }

    /**
     * Statuses 1, 2 and 3 each show the container with their own mix of backgrounds and icons;
     * null, 4 or any other value hides the whole container.
     */
    private fun updateVoteState(voteStatus: Int?) {
        when (voteStatus) {
            1 -> {
                voteContainer?.visibility = View.VISIBLE
                likeButton?.let { ViewUtils.setBackground(it, R.drawable.dqo) }
                dislikeButton?.let { ViewUtils.setBackground(it, R.drawable.dqp) }
                likeIcon?.setImageDrawable(DimenUtil.getDrawable(R.drawable.dqy))
                dislikeIcon?.setImageDrawable(DimenUtil.getDrawable(R.drawable.dqv))
            }
            2 -> {
                voteContainer?.visibility = View.VISIBLE
                likeButton?.let { ViewUtils.setBackground(it, R.drawable.dqp) }
                dislikeButton?.let { ViewUtils.setBackground(it, R.drawable.dqo) }
                likeIcon?.setImageDrawable(DimenUtil.getDrawable(R.drawable.dqx))
                dislikeIcon?.setImageDrawable(DimenUtil.getDrawable(R.drawable.dqw))
            }
            3 -> {
                voteContainer?.visibility = View.VISIBLE
                likeButton?.let { ViewUtils.setBackground(it, R.drawable.dqp) }
                dislikeButton?.let { ViewUtils.setBackground(it, R.drawable.dqp) }
                likeIcon?.setImageDrawable(DimenUtil.getDrawable(R.drawable.dqx))
                dislikeIcon?.setImageDrawable(DimenUtil.getDrawable(R.drawable.dqv))
            }
            else -> {
                voteContainer?.visibility = View.GONE
            }
        }
    }

    private fun vibrate() {
        // Any failure getting the service, casting it or vibrating is swallowed, so a vote never
        // fails for lack of haptics.
        runCatching {
            val vibrator = AppEnvironment.application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(10L)
            }
        }
    }

    private fun onVoteClicked(like: Boolean) {
        // The page index falls back to 0 when there is no pager.
        TinyEventLogger.logEvent(if (like) "INTEREST_LIKE_BUTTON" else "INTEREST_DISLIKE_BUTTON", viewPager?.currentItem ?: 0, photo?.photoId, false, photo)
        vibrate()

        // Like maps to status 1 and dislike to 2; the status is stored on the photo before the UI
        // and server are updated.
        val status = if (like) 1 else 2
        photo?.voteStatus = status
        updateVoteState(status)
        viewModel?.voteState()?.value = true
        submitVote(photo?.photoId, status)
        if (status == 1) {
            voteTitle?.text = DimenUtil.getString(R.string.gcl)
        }

        viewPager?.let {
            // Only a dislike auto-advances, and only if a next page exists. With 5 pages and
            // currentItem 3, 3 + 1 < 5 posts the scroll; on currentItem 4 nothing is posted.
            if (!like && it.adapter != null && it.currentItem + 1 < it.adapter!!.count) {
                DelayedExecutor.postDelayed(advanceRunnable, 300L)
            }
        }

        viewPager?.let {
            // Fires for either vote on the last page: with 5 pages and currentItem 4, 4 + 1 == 5
            // calls finishIfLast. With no adapter the count is taken as 0.
            if ((it.currentItem + 1) == (it.adapter?.count ?: 0)) {
                viewModel?.finishIfLast()
            }
        }
    }

    private fun updateIndex(index: Int?) {
        // The divisor is the page count minus one. With 6 pages, maxSize is 5 and index 3 shows
        // "3/5"; with no adapter, or one page or fewer, maxSize < 1 and the text is hidden.
        val maxSize = (viewPager?.adapter?.count ?: 1) - 1
        if (index == null || index > maxSize || maxSize < 1) {
            indexText?.visibility = View.GONE
            return
        }

        // Cleared first because the index and the styled suffix are appended as separate pieces.
        indexText?.text = ""
        indexText?.append("$index")

        // Only the "/max" part gets the extra text appearance and color; the index itself keeps
        // the view's own style.
        val indexSpan = SpannableString("/$maxSize")
        indexSpan.setSpan(TextAppearanceSpan(AppEnvironment.application, R.style.act), 0, indexSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        indexSpan.setSpan(ForegroundColorSpan(DimenUtil.getColor(R.color.aps)), 0, indexSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        indexText?.append(indexSpan)
        indexText?.visibility = View.VISIBLE
    }

    private fun submitVote(photoId: String?, voteStatus: Int) {
        // The request's success is passed to VoteResultConsumer and any error to
        // VoteErrorConsumer.
        val params = kotlin.run { TinyDiscoveryKt.requestInterestFeed(photoId, voteStatus) }
        params.subscribe(VoteResultConsumer, VoteErrorConsumer)
    }

    override fun onVoteStatusChanged(pageIndex: Int, item: TinyDiscoveryPhoto?, visible: Boolean) {
        if (visible) {
            // When a page other than the first becomes visible, a photo whose status is still 3
            // has that status sent again.
            if (pageIndex != 0 && item != null && item.voteStatus == 3) {
                submitVote(item.photoId, item.voteStatus)
            }
        }
    }

    override fun onPhotoSelected(fragment: TinyInterestSelectFragment?, previous: TinyInterestSelectFragment?, selected: Boolean, position: Int, photo: TinyDiscoveryPhoto?) {
        if (!selected || photo == null) {
            return
        }

        this.photo = photo
        updateIndex(position)
        // The first page is forced to status 4, which makes updateVoteState hide the vote controls
        // there.
        if (position <= 0) {
            photo.voteStatus = 4
        }
        updateVoteState(photo.voteStatus)

        // Status 3 gets its own title; every other status, including 4, uses the same title that a
        // like sets.
        if (photo.voteStatus != 3) {
            voteTitle?.text = DimenUtil.getString(R.string.gcl)
        } else {
            voteTitle?.text = DimenUtil.getString(R.string.gcd)
        }

        // On reaching page 1, both button events are logged with the flag true, along with status
        // 3.
        if (position == 1) {
            TinyEventLogger.logEvent("INTEREST_LIKE_BUTTON", position, photo.photoId, true, photo)
            TinyEventLogger.logEvent("INTEREST_DISLIKE_BUTTON", position, photo.photoId, true, photo)
            TinyEventLogger.logStatus(3)
        }
    }

    private object VoteResultConsumer : Consumer<Any> {
        override fun accept(any: Any) {
            val voteResponse = any as BaseResponse
        }
    }

    private object VoteErrorConsumer : Consumer<Any> {
        override fun accept(error: Any) {
            logError(error as Throwable)
        }

        private fun logError(throwable: Throwable) {
            val message = throwable.message
        }
    }

}
