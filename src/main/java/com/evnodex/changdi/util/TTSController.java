/*
 * Only onGetNavigationText does anything; every other navigation callback is left empty. Speech
 * works only after the engine reports success through onInit, which arrives asynchronously after
 * init(). Any text that arrives before that, or after destroy(), is dropped.
 */
package com.evnodex.changdi.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.Locale;

/**
 * Navigation voice: speaks the navigation text through Android's TextToSpeech. One instance is
 * shared; init() before use, destroy() when the screen goes.
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {
    private static TTSController ttsManager;
    /**
     * The application context is kept so the shared instance does not hold on to the screen that
     * first asked for it.
     */
    private final Context mContext;
    private TextToSpeech textToSpeech;
    private boolean isReady;

    private TTSController(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context of the first caller is the one used; later contexts are ignored until destroy()
     * clears the instance.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (ttsManager == null) {
            ttsManager = new TTSController(context);
        }
        return ttsManager;
    }

    /**
     * Calling init() again is harmless while an engine exists. The engine binds in the background
     * and reports through onInit.
     */
    public void init() {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        // Chinese is set as the language only when the engine started successfully; on failure
        // isReady stays false and nothing is spoken.
        isReady = status == TextToSpeech.SUCCESS;
        if (isReady) {
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }

    /**
     * Stops queued speech, releases the engine and clears the shared instance. The next
     * getInstance therefore builds a new controller, which needs init() again.
     */
    public void destroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        isReady = false;
        synchronized (TTSController.class) {
            ttsManager = null;
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        if (isReady && textToSpeech != null) {
            // QUEUE_ADD plays texts one after another in order rather than cutting off the one
            // being spoken.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int type) {
    }
}
