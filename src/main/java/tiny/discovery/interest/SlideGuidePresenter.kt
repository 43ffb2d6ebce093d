/*
 * Plays a one-time swipe-up hint over the discovery pager. scheduleGuide waits for the first value
 * from PlaybackStats.observeState, then two seconds more, and runs playGuideAnimation on
 * BizScheduler. That animation makes the guide visible and bounces the pager and the guide views
 * up and back twice. It ends through finishGuide, which moves off page 0 and fades the guide out.
 * An upward swipe on the guide ends it early, while scrolling to page 1 or beyond, or onDestroy,
 * resets the guide and cancels the pending timer.
 */
package tiny.discovery.interest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import app.system.AppEnvironment
import app.utils.ScreenUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kwai.lite.video.R
import scheduler.BizScheduler
import app.playback.PlaybackStats
import eventlog.TinyEventLogger

class SlideGuidePresenter : InterestPresenterBase() {
    companion object {
        /**
         * 80 dp converted to pixels; the height each bounce scrolls the pager and lifts the guide
         * text.
         */
        private val swipeThreshold = ScreenUtils.dpToPx(AppEnvironment.application, 80f)
    }

    private var guideLayout: View? = null
    private var guideContainer: View? = null
    private var guideImage: View? = null
    private var guideText: View? = null
    private var maskView: View? = null

    private var timerSubscription: Disposable? = null
    private var animatorSet: AnimatorSet? = null

    private var guideShown = false
    /**
     * The pager's scroll position before the hint starts; each frame offsets from it, and
     * resetGuide restores it.
     */
    private var savedScrollX = 0
    private var savedScrollY = 0
    private var touchDownY = 0f

    override fun onViewBound(rootView: View?) {
        super.onViewBound(rootView)
        guideLayout = rootView?.findViewById(R.id.tiny_slide_guide_layout)
        guideContainer = rootView?.findViewById(R.id.tiny_slide_guide_container)
        guideImage = rootView?.findViewById(R.id.tiny_guide_image)
        guideText = rootView?.findViewById(R.id.tiny_guide_text)
        maskView = rootView?.findViewById(R.id.tiny_slide_up_background_mask)
        scheduleGuide()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetGuide()
        cancelTimer()
    }

    override fun onPageScrolled(position: Int, positionPercentage: Float, positionOffsetPixels: Int) {
        // Any scroll that reaches page 1 or beyond means the user has moved on, so the hint is
        // stopped and never scheduled again.
        if (position >= 1) {
            resetGuide()
            cancelTimer()
        }
    }

    private object GuideDelayFunction : Function<Any, ObservableSource<Long>> {
        override fun apply(any: Any): ObservableSource<Long> {
            // The emitted value is cast and then ignored; each emission maps to a fresh two-second
            // timer.
            val flag = any as Boolean
            return createDelay()
        }

        private fun createDelay(): ObservableSource<Long> {
            return Observable.timer(2L, TimeUnit.SECONDS)
        }
    }

    private object GuideErrorConsumer : Consumer<Any> {
        override fun accept(error: Any) {
            logError(error as Throwable)
        }

        private fun logError(throwable: Throwable) {
            val message = throwable.message
        }
    }

    // Shows the guide two seconds after the first state emission
    private fun scheduleGuide() {
        val observable = PlaybackStats.observeState()
        // take(1) keeps only the first timer that completes, so the hint is triggered at most once
        // per subscription.
        timerSubscription = observable.flatMap(GuideDelayFunction)
            .take(1)
            .observeOn(BizScheduler.scheduler)
            .subscribe({ playGuideAnimation() }, GuideErrorConsumer)
    }

    private fun playGuideAnimation() {
        val pager = viewPager
        // animatorSet is never set back to null, so once a hint has started, later calls return
        // here and it never plays twice.
        if (animatorSet != null || guideLayout == null || pager == null) {
            return
        }

        TinyEventLogger.logStatus(2)
        guideLayout?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchDownY = event.y
            } else if (event.action == MotionEvent.ACTION_UP) {
                // An upward swipe means the up point is higher than the down point. A touch down
                // at y 500 and up at y 400 gives 100 > 80 and ends the guide.
                if (touchDownY - event.y > 80.0f) {
                    finishGuide()
                }
            }
            // Consumes every touch so that nothing under the guide layout receives it while it is
            // shown.
            true
        }

        TinyEventLogger.logGuideEvent("SWIPE_UP_GUIDE", true)
        guideLayout?.visibility = View.VISIBLE

        savedScrollX = viewPager?.scrollX ?: 0
        savedScrollY = viewPager?.scrollY ?: 0

        val scrollY1 = ValueAnimator.ofFloat(0f, swipeThreshold.toFloat()).apply {
            duration = 330L
            addUpdateListener {
                val value = it.animatedValue as Float
                viewPager?.scrollTo(savedScrollX, (value.toInt() + savedScrollY))
                guideText?.translationY = -value
                // The image moves 1.25 times as far as the text, so at the full 80 dp lift it
                // rises 100 dp.
                guideImage?.translationY = -value * 1.25f
                // Set only in the first bounce, which marks that the pager has actually been
                // scrolled and must be restored if the hint is reset.
                guideShown = true
            }
        }

        val scrollY2 = ValueAnimator.ofFloat(swipeThreshold.toFloat(), 0f).apply {
            duration = 330L
            startDelay = 330L
            addUpdateListener {
                val value = it.animatedValue as Float
                viewPager?.scrollTo(savedScrollX, (value.toInt() + savedScrollY))
                guideText?.translationY = -value
                guideImage?.translationY = -value * 1.25f
            }
        }

        val scrollY3 = ValueAnimator.ofFloat(0f, swipeThreshold.toFloat()).apply {
            duration = 330L
            startDelay = 330L
            addUpdateListener {
                val value = it.animatedValue as Float
                viewPager?.scrollTo(savedScrollX, value.toInt() + savedScrollY)
                guideText?.translationY = -value
                guideImage?.translationY = -value * 1.25f
            }
        }

        val scrollY4 = ValueAnimator.ofFloat(swipeThreshold.toFloat(), 0f).apply {
            duration = 330L
            startDelay = 330L
            addUpdateListener {
                val value = it.animatedValue as Float
                viewPager?.scrollTo(savedScrollX, value.toInt() + savedScrollY)
                guideText?.translationY = -value
                guideImage?.translationY = -value * 1.25f
            }
        }

        animatorSet = AnimatorSet().also {
            // Run in sequence, with 330 ms on each of the last three start delays, the four
            // bounces take 330 + 3 × 660 = 2310 ms.
            it.playSequentially(scrollY1, scrollY2, scrollY3, scrollY4)
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Cleared before finishing because the last bounce has already brought the
                    // pager back to its saved scroll.
                    guideShown = false
                    finishGuide()
                }
            })
            it.start()
        }
    }

    private fun finishGuide() {
        // The hint only advances the pager if the user is still on the first page.
        if (viewPager?.currentItem == 0) {
            viewPager?.scrollToNext(true)
        }
        hideWithAnimation()
    }

    private fun hideWithAnimation() {
        val containerAnim = ObjectAnimator.ofFloat(guideContainer, "alpha", 1f, 0f).apply {
            duration = 100L
            interpolator = LinearInterpolator()
        }
        // The mask fades from 0.5 regardless of its current alpha, alongside the container's 100
        // ms fade.
        val maskAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0.5f, 0f).apply {
            duration = 100L
            interpolator = LinearInterpolator()
        }
        AnimatorSet().also {
            it.addListener(object : AnimatorListenerAdapter() {
                // Reset runs whether the fade ends or is cancelled, so the layout is always hidden
                // afterwards.
                override fun onAnimationCancel(animation: Animator) {
                    resetGuide()
                }

                override fun onAnimationEnd(animation: Animator) {
                    resetGuide()
                }
            })
            it.play(containerAnim).with(maskAnim)
            it.start()
        }
    }

    private fun cancelTimer() {
        guideLayout?.setOnClickListener(null)
        timerSubscription?.takeIf { !it.isDisposed }?.dispose()
    }

    private fun resetGuide() {
        guideLayout?.visibility = View.GONE
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        if (guideShown) {
            // Restores the pager only if a bounce has moved it, undoing a partial scroll when the
            // hint is cut short.
            viewPager?.scrollTo(savedScrollX, savedScrollY)
        }
        guideShown = false
    }
}
