package com.aldarex.view;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Owns the camera behind MaskSurfaceView: the preview starts when the surface gets its size and
 * the camera is released when the surface goes away.
 */
public class CameraHelper {
    private static CameraHelper instance;
    private MaskSurfaceView maskSurfaceView;
    private Camera camera;

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    public void setMaskSurfaceView(MaskSurfaceView maskSurfaceView) {
        this.maskSurfaceView = maskSurfaceView;
    }

    /**
     * Opens the back camera if needed and previews on holder, with the supported preview size
     * whose aspect ratio is closest to the surface's. A portrait screen turns the preview by 90
     * degrees, since camera sizes are given in landscape. A device without a usable camera gets
     * no preview.
     */
    public void startPreview(SurfaceHolder holder, int format, int surfaceWidth, int surfaceHeight,
            int screenWidth, int screenHeight) {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera == null) {
                return;
            }
            camera.stopPreview();
            boolean portrait = screenHeight > screenWidth;
            camera.setDisplayOrientation(portrait ? 90 : 0);
            double target = portrait ? (double) surfaceHeight / surfaceWidth : (double) surfaceWidth / surfaceHeight;
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (best == null || Math.abs((double) size.width / size.height - target)
                        < Math.abs((double) best.width / best.height - target)) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
