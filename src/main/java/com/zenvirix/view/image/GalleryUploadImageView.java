/*
 * Keeps the chosen images in one list and rebuilds every child view from it through refresh after
 * each change: init, adding and deleting. Children are one cell per image in list order, then the
 * add cell if the list is below maxCount. onMeasure and onLayout place them as equal square cells,
 * columnCount to a row. A default Builder is used until init, with 9 images, 4 columns and no
 * listener.
 */
package com.zenvirix.view.image;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of chosen images, each with a delete mark, followed by an add cell while fewer than the
 * maximum are chosen. Adding, clicking and deleting are reported to the OnImageOperateListener.
 */
public class GalleryUploadImageView extends ViewGroup {
    /**
     * getChooseImageList returns this same list and onImageClick receives it too. Changes made
     * through it show only after the next refresh.
     */
    private final ArrayList<GalleryUploadImageInfo> imageList = new ArrayList<>();
    /**
     * Holds no listener, so every callback is skipped until init passes a Builder with one.
     */
    private Builder builder = new Builder(null);

    public GalleryUploadImageView(Context context) {
        super(context);
    }

    public GalleryUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds at once so the new look, maximum and listener take effect; images already chosen
     * are kept.
     */
    public void init(Builder builder) {
        this.builder = builder;
        refresh();
    }

    public List<GalleryUploadImageInfo> getChooseImageList() {
        return imageList;
    }

    public int getChooseImageSize() {
        return imageList.size();
    }

    /**
     * The images that are local files, not yet uploaded.
     */
    public List<GalleryUploadImageInfo> getLocalChooseImageList() {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        for (GalleryUploadImageInfo info : imageList) {
            // A null, empty or "0" id counts as local. addImagePaths gives every picked file "0".
            if (TextUtils.isEmpty(info.galleryId) || "0".equals(info.galleryId)) {
                list.add(info);
            }
        }
        return list;
    }

    public void addImagePaths(List<String> paths) {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        for (String path : paths) {
            GalleryUploadImageInfo info = new GalleryUploadImageInfo(path);
            info.setGalleryId("0");
            list.add(info);
        }
        addGalleryImages(list);
    }

    /**
     * Appends after the images already chosen; those past the maximum count are dropped.
     */
    public void addGalleryImages(List<GalleryUploadImageInfo> images) {
        for (GalleryUploadImageInfo info : images) {
            // Checked per image, so the batch is cut off at the limit: with maxCount 9, 7 chosen
            // and 4 given, only the first 2 are added.
            if (imageList.size() < builder.maxCount) {
                imageList.add(info);
            }
        }
        refresh();
    }

    private void refresh() {
        // Every cell is built from scratch, so the position each listener captures always equals
        // that image's current index.
        removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView);
            String path = imageList.get(i).getThumbImage();
            // Glide loading always runs. The host's loadImage is an extra step on the same
            // ImageView.
            Glide.with(getContext()).load(path).placeholder(builder.defaultImage).into(imageView);
            if (builder.listener != null) {
                builder.listener.loadImage(path, imageView);
            }
            cell.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onImageClick(position, imageList);
                }
            });
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0xCCE53935);
            delete.setGravity(Gravity.CENTER);
            // 20 dp square, in pixels for the current screen density.
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            delete.setOnClickListener(v -> {
                // Removes by the captured index, rebuilds, then reports the removed image's
                // thumbnail path. The listener sees the grid already updated.
                GalleryUploadImageInfo removed = imageList.remove(position);
                refresh();
                if (builder.listener != null) {
                    builder.listener.onDeleteImage(position, removed.getThumbImage());
                }
            });
            addView(cell);
        }
        // Once the list reaches maxCount the add cell is dropped, and it comes back after a
        // delete.
        if (imageList.size() < builder.maxCount) {
            View add;
            // 0 means no resource was set; a gray "+" text cell is used instead.
            if (builder.addImageResId != 0) {
                ImageView addImage = new ImageView(getContext());
                addImage.setScaleType(ImageView.ScaleType.FIT_XY);
                addImage.setImageResource(builder.addImageResId);
                add = addImage;
            } else {
                TextView addText = new TextView(getContext());
                addText.setText("+");
                addText.setTextSize(32);
                addText.setTextColor(Color.DKGRAY);
                addText.setBackgroundColor(Color.LTGRAY);
                addText.setGravity(Gravity.CENTER);
                add = addText;
            }
            add.setOnClickListener(v -> {
                if (builder.listener != null) {
                    // Reports the remaining room: with maxCount 9 and 6 chosen it passes 3.
                    builder.listener.onAddImage(builder.maxCount - imageList.size());
                }
            });
            addView(add);
        }
    }

    private int cellSize(int width) {
        // Splits the width left over after the gaps between columns. Width 1000, spacing 10 and 4
        // columns give (1000 − 30) / 4 = 242. columnCount must be at least 1 because it divides
        // here.
        return Math.max(0, (width - builder.itemSpacing * (builder.columnCount - 1)) / builder.columnCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A totalWidth set on the Builder overrides the width offered by the parent.
        int width = builder.totalWidth > 0 ? builder.totalWidth : MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 5 children in 4 columns need (5 + 3) / 4 = 2 rows.
        int rows = (getChildCount() + builder.columnCount - 1) / builder.columnCount;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps fall only between rows. With 2 rows of 242 and spacing 10 the height is 494; with
        // no children it is 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * builder.itemSpacing;
        // resolveSize lets an exact or at-most parent spec cap the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same width rule as onMeasure, so each cell is laid out at the size it was
        // measured to.
        int cell = cellSize(builder.totalWidth > 0 ? builder.totalWidth : r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Fills rows left to right: with 4 columns and cell 242 + spacing 10, child 5 lands in
            // column 1, row 1 at (252, 252).
            int left = (i % builder.columnCount) * (cell + builder.itemSpacing);
            int top = (i / builder.columnCount) * (cell + builder.itemSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * What the grid holds and looks like; handed to init.
     */
    public static class Builder {
        private int maxCount = 9;
        private int columnCount = 4;
        private int totalWidth;
        private int itemSpacing;
        private int addImageResId;
        private int defaultImage;
        private OnImageOperateListener listener;

        public Builder(Context context) {
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setTotalWidth(int totalWidth) {
            this.totalWidth = totalWidth;
            return this;
        }

        public Builder setItemSpacing(int itemSpacing) {
            this.itemSpacing = itemSpacing;
            return this;
        }

        /**
         * The picture of the add cell.
         */
        public Builder setAddImageResId(int addImageResId) {
            this.addImageResId = addImageResId;
            return this;
        }

        /**
         * The picture shown while an image loads.
         */
        public Builder setDefaultImage(int defaultImage) {
            this.defaultImage = defaultImage;
            return this;
        }

        public Builder setImageOperateListener(OnImageOperateListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Every method is called on the main thread from the view's own click handlers or refresh.
     */
    public interface OnImageOperateListener {
        /**
         * Lets the host load the image its own way; the view has already started loading it.
         */
        void loadImage(String path, ImageView imageView);

        /**
         * @param canChooseSize how many more images may be added
         */
        void onAddImage(int canChooseSize);

        void onImageClick(int position, List<GalleryUploadImageInfo> imageList);

        void onDeleteImage(int position, String path);
    }
}
