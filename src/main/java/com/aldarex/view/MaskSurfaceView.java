/*
 * Stacks a transparent camera preview surface under a mask overlay and registers itself with
 * CameraHelper. The surface lifecycle drives the camera: surfaceChanged records the surface size
 * and starts the preview with the surface and screen sizes, and surfaceDestroyed releases the
 * camera. The overlay draws a frame bitmap centered on the recorded surface size. The constructor
 * casts its context to Activity to read display metrics, so it must be given an Activity.
 */
package com.aldarex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldarex.R;

public class MaskSurfaceView extends FrameLayout {
    // 包含了扫描的预览图像，SurfaceView实现SurfaceHolder.Callback接口，可以在它的构造方法中将回调接口传递给自身
    private CameraSurfaceView surfaceView;
    // 组件 蒙板 预留效果；
    private MaskDrawView maskView;
    /**
     * Written in surfaceChanged, and read by the overlay's centering and by getMaskSize.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    private int maskOffsetX;
    private int maskOffsetY;
    /**
     * Screen size from the default display, read once in the constructor.
     */
    private int screenWidth;
    private int screenHeight;

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        surfaceView = new CameraSurfaceView(context);
        maskView = new MaskDrawView(context);

        this.addView(surfaceView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams
                .MATCH_PARENT);
        // The mask is added after the surface, so it is drawn above the preview.
        this.addView(maskView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams
                .MATCH_PARENT);
        //获取屏幕的尺寸宽高；
        DisplayMetrics dm =new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth =  dm.widthPixels;
        screenHeight = dm.heightPixels;
        //将自身注册到 CameraHelper
        CameraHelper.getInstance().setMaskSurfaceView(this);

    }

    /**
     * 获取蒙板尺寸
     *
     * @return 蒙板尺寸
     */
    public int[] getMaskSize() {
        // Each call builds a new snapshot in the order {offsetX, offsetY, width, height}. Before
        // surfaceChanged, width and height are still 0.
        MaskBounds bounds = new MaskBounds();
        return  bounds.bounds;
    }

    /**
     * 设置扫描类型
     *
     * @param type 扫描类型
     */
    public void setType(int type) {
    }

    // SurfaceView实现SurfaceHolder.Callback接口才有的这种回调
    private class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
        private SurfaceHolder holder;
        public CameraSurfaceView(Context context) {
            super(context);
            holder = getHolder();
            // A transparent surface format lets the preview area show through where nothing is
            // drawn.
            holder.setFormat(PixelFormat.TRANSPARENT);
            holder.addCallback(this);
        }
       @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            // The recorded size is used both for the preview and for placing the overlay.
            surfaceWidth = width;
            surfaceHeight = height;
            CameraHelper.getInstance().startPreview(holder, format, surfaceWidth, surfaceHeight, screenWidth,
                    screenHeight);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is released when the surface goes away.
            CameraHelper.getInstance().releaseCamera();
        }
    }

    /**
     * 遮罩绘制View
     */
    private class MaskDrawView extends View {

        public MaskDrawView(Context context) {
            super(context);
        }

        @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // 获取资源图片
                Bitmap saoKuangBitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap
                                .game_window);
                // The bitmap is centered with integer division. With a 1080x1920 surface and a
                // 600x400 bitmap it is drawn at (240, 760). A bitmap larger than the surface gets
                // a negative offset and is cropped evenly on both sides.
                canvas.drawBitmap(saoKuangBitmap, 0 +(surfaceWidth - saoKuangBitmap.getWidth())/2
                        ,0 +(surfaceHeight - saoKuangBitmap.getHeight())/2, new Paint());
                canvas.save();
            }
        }

    private class MaskBounds {
        private int bounds[] ;

        public MaskBounds() {
            bounds = new int[] { maskOffsetX, maskOffsetY, surfaceWidth, surfaceHeight };
        }
    }

}
