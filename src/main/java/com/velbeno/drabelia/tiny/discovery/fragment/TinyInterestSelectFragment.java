/*
 * Hosts one discovery photo page. When its view is created it builds a player controller and a
 * view binder, hands the photo to both, and may start playback. After that it forwards lifecycle
 * callbacks to the controller. A static flag shared by all instances lets only the first page at
 * index 0 start playing on its own. onDestroyView releases the controller and the binder and drops
 * the controller reference, so playback calls made outside the view's lifetime only change the
 * autoPlay flag.
 */
package com.velbeno.drabelia.tiny.discovery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

import app.belrinix.DiscoveryPlayerController;
import app.belrinix.ViewBinder;

import java.util.LinkedHashMap;
import java.util.Map;

import kwai.lite.video.R;

public final class TinyInterestSelectFragment extends Fragment {
    public static final Factory Companion = new Factory(null);
    /**
     * Static, so it is shared by every instance in the process. It starts true and is cleared the
     * first time an index-0 page auto-plays, and nothing shown sets it back.
     */
    public static boolean firstLaunch = true;
    /**
     * Non-null only from onCreateView until onDestroyView, and every use checks for null.
     */
    public DiscoveryPlayerController controller;
    /**
     * Read once, at the end of onCreateView, to decide whether to call select. start/stopPlayback
     * write it only while no controller exists.
     */
    public boolean autoPlay;
    public TinyDiscoveryPhoto photo;
    public ViewBinder binder;
    public Map<Integer, View> viewCache;

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public TinyInterestSelectFragment() {
        this.viewCache = new LinkedHashMap();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The arguments are stored as given, and onCreateView reads the page index from them.
         */
        public final TinyInterestSelectFragment newInstance(Bundle args) {
            final TinyInterestSelectFragment fragment = new TinyInterestSelectFragment();
            fragment.setArguments(args);
            return fragment;
        }

        // Default-argument entry point; always creates the fragment without arguments.
        public static TinyInterestSelectFragment newInstance$default(Factory factory, Bundle args, int mask) {
            return factory.newInstance(null);
        }

        public Factory(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only stores the photo. The binder and controller receive it in onCreateView, so a photo set
     * after the view exists is not bound by this method.
     */
    public final void setPhoto(final TinyDiscoveryPhoto value) {
        this.photo = value;
        this.hashCode();
        final TinyDiscoveryPhoto tinyDiscoveryPhoto = this.photo;
        if (tinyDiscoveryPhoto != null) {
            tinyDiscoveryPhoto.getPhotoId();
        }
    }

    // Without a controller yet, remember to start once the view is created.
    public final void startPlayback() {
        this.hashCode();
        final DiscoveryPlayerController controller = this.controller;
        Unit unit;
        if (controller != null) {
            controller.select();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            this.autoPlay = true;
        }
        this.hashCode();
    }

    /**
     * Clearing autoPlay when there is no controller undoes an earlier startPlayback made under the
     * same condition.
     */
    public final void stopPlayback() {
        final DiscoveryPlayerController controller = this.controller;
        Unit unit;
        if (controller != null) {
            controller.stopPlayback();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            this.autoPlay = false;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view;
        if ((view = ResourceUtils.inflate(inflater, R.layout.av8, container, false)) == null) {
            return null;
        }
        int intValue2;
        // A missing bundle and a bundle without the key both give page index 0, because
        // Bundle.getInt defaults to 0.
        final Bundle bundle = this.getArguments();
        int intValue;
        if (bundle != null) {
            intValue = bundle.getInt("ARG_KEY_PAGE_INDEX");
        }
        else {
            intValue = 0;
        }
        intValue2 = 0;
        if (intValue == 0) {
            intValue2 = 1;
        }
        // Only the first page shown after launch starts playing by itself.
        if (TinyInterestSelectFragment.firstLaunch && intValue2 != 0) {
            intValue2 = 1;
        }
        else {
            intValue2 = 0;
        }
        // Trace: the first fragment at index 0 gets autoPlay true and clears firstLaunch. A later
        // index-0 fragment gets false. A fragment at index 3 gets false and leaves firstLaunch
        // untouched.
        this.autoPlay = (intValue2 != 0);
        if (intValue2 != 0) {
            TinyInterestSelectFragment.firstLaunch = false;
        }
        // A new controller is made for each view, from the view's context and the same page index
        // that decided autoPlay above.
        this.controller = new DiscoveryPlayerController(view.getContext(), intValue);
        final ViewBinder viewBinder = new ViewBinder();
        // The photo may still be null here and is passed as it is.
        viewBinder.bind(view, this.photo);
        this.binder = viewBinder;
        // Views are bound to the controller before the photo, and select is called only after both
        // bindings.
        final DiscoveryPlayerController controller = this.controller;
        if (controller != null) {
            controller.bindViews(view);
        }
        final TinyDiscoveryPhoto photo = this.photo;
        if (photo != null) {
            final DiscoveryPlayerController controller2 = this.controller;
            Unit instance;
            if (controller2 != null) {
                controller2.bind(photo);
                instance = Unit.INSTANCE;
            }
            else {
                instance = null;
            }
            if (instance == null) {
                this.hashCode();
            }
        }
        else {
            this.hashCode();
        }
        if (this.autoPlay) {
            final DiscoveryPlayerController controller3 = this.controller;
            if (controller3 != null) {
                controller3.select();
            }
        }
        this.hashCode();
        return view;
    }

    @Override
    public void onResume() {
        // The logging hook runs before the superclass callback, and the controller resumes after
        // it.
        AutoLogHelper.logComponentOnResume(this);
        super.onResume();
        final DiscoveryPlayerController controller = this.controller;
        if (controller != null) {
            controller.resume();
        }
        this.hashCode();
    }

    @Override
    public void onPause() {
        super.onPause();
        final DiscoveryPlayerController controller = this.controller;
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final DiscoveryPlayerController controller = this.controller;
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final DiscoveryPlayerController controller = this.controller;
        if (controller != null) {
            // After the release the reference is nulled. From then on start/stopPlayback only
            // touch autoPlay, and onResume, onPause and onStop skip the controller until a new
            // view is created.
            controller.release();
        }
        this.hashCode();
        this.controller = null;
        final ViewBinder binder = this.binder;
        if (binder != null) {
            binder.unbind();
        }
        this.clearViewCache();
    }
}
