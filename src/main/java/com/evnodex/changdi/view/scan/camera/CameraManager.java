package com.evnodex.changdi.view.scan.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera the scanner reads from: opens it on the preview surface, runs the preview and
 * hands single preview frames (NV21) to the decoder.
 */
public final class CameraManager {

    /**
     * The single manager, made by init; get returns null until init has run once.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;

    /** Called on every resume of the scan tab; only the first call makes the manager. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera on the surface, portrait, with the autofocus mode the camera offers. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // While a camera is open a second call does nothing, and the new holder is not used.
        if (camera == null) {
            Camera theCamera = Camera.open();
            // Camera.open gives null on a device without a back camera.
            if (theCamera == null) {
                throw new IOException("no back camera");
            }
            try {
                theCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // Release here, because camera is still null and closeDriver could not free it
                // later.
                theCamera.release();
                throw e;
            }
            camera = theCamera;
            // Turns only the on-screen preview to portrait; the bytes given to preview callbacks
            // keep the sensor's landscape layout.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Without continuous focus the camera's own default focus mode stays set.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Stop the preview before release; this also drops any frame request still waiting.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The open camera, for the torch; null while closed. */
    public Camera getCamera() {
        return camera;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Cleared so that no frame taken after the stop reaches the decode thread.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and its NV21 bytes as obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Not previewing: the request is dropped, and the decode loop ends until a new handler
        // asks again.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The preview size is read when the frame arrives; an NV21 frame of 640×480
                    // holds 640·480·3/2 = 460800 bytes.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }
}
