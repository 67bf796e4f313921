package com.evnodex.changdi.view.scan.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evnodex.changdi.view.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs a scan on the main thread's side: starts the preview, has a decode thread read preview
 * frames with zxing until one holds a code, and hands that code to handleDecode. After a code is
 * found no more frames are asked for; the next resume of the scanner makes a new handler.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE goes to the decode thread; the other two come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final DecodeHandlerInterface activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean done;

    /** decodeFormats and characterSet may be null: every format zxing reads, its own charset guess. */
    public CaptureActivityHandler(DecodeHandlerInterface activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        // Bound to the main looper, so handleDecode and the camera calls run on the main thread
        // whichever thread builds this.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // An empty list counts as null: with no POSSIBLE_FORMATS hint, zxing tries every format it
        // reads.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        // Needs CameraManager.init and openDriver first. The preview must be running before the
        // first request, or that request is dropped and no frame is ever read.
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        // After quitSynchronously any late answer is ignored.
        if (done) {
            return;
        }
        switch (message.what) {
            // No new frame is asked for here, so scanning stops after the first code.
            case DECODE_SUCCEEDED:
                activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable("barcode_bitmap"));
                break;
            case DECODE_FAILED:
                // No code in that frame: read the next one.
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
        }
    }

    /** Stops the preview and the decode thread; the camera itself is closed by the caller. */
    public void quitSynchronously() {
        // Set first, so an answer that arrives while the thread is being joined is dropped.
        done = true;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms. A decode still running after that can still post, and the done
            // flag drops that answer.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Answers already queued before the quit are thrown away.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** On the decode thread: reads one NV21 frame and answers DECODE_SUCCEEDED or DECODE_FAILED. */
    private static final class DecodeHandler extends Handler {
        private final Handler captureHandler;
        /**
         * Used only on the decode thread.
         */
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != DECODE) {
                return;
            }
            byte[] data = (byte[]) message.obj;
            int width = message.arg1;
            int height = message.arg2;
            // The whole frame is read: a QR code reads in any orientation, so the portrait
            // preview needs no rotation.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            Result result;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // Each miss asks the main thread for one more frame, so only one frame is in
                // flight at a time.
                captureHandler.sendEmptyMessage(DECODE_FAILED);
                return;
            } finally {
                // Runs after a hit and after a miss, so no state is carried from one frame into
                // the next.
                reader.reset();
            }
            Message success = captureHandler.obtainMessage(DECODE_SUCCEEDED, result);
            Bundle bundle = new Bundle();
            // A small greyscale picture of the frame goes along with the result as
            // "barcode_bitmap".
            bundle.putParcelable("barcode_bitmap", Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            success.setData(bundle);
            success.sendToTarget();
        }
    }
}
