// Plain stand-in for google cameraview's CameraView (a camera that can't run here): a black preview area whose
// takePicture hands back a plain grey JPEG on the main thread.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private final List<Callback> mCallbacks = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mOpened;
    private int mFacing = FACING_BACK;

    public CameraView(Context context) { this(context, null); }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void start() {
        mOpened = true;
        for (Callback c : new ArrayList<>(mCallbacks)) c.onCameraOpened(this);
    }

    public void stop() {
        if (!mOpened) return;
        mOpened = false;
        for (Callback c : new ArrayList<>(mCallbacks)) c.onCameraClosed(this);
    }

    public boolean isCameraOpened() { return mOpened; }

    /**
     * Only stores the value, whereas the library closes a running camera and reopens it on the new
     * side.
     */
    public void setFacing(int facing) { mFacing = facing; }

    public int getFacing() { return mFacing; }

    public void addCallback(Callback callback) { mCallbacks.add(callback); }

    public void removeCallback(Callback callback) { mCallbacks.remove(callback); }

    public void takePicture() {
        if (!mOpened) throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        b.recycle();
        final byte[] jpeg = out.toByteArray();
        mMain.post(() -> {
            for (Callback c : new ArrayList<>(mCallbacks)) c.onPictureTaken(this, jpeg);
        });
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) { }

        public void onCameraClosed(CameraView cameraView) { }

        public void onPictureTaken(CameraView cameraView, byte[] data) { }
    }
}
