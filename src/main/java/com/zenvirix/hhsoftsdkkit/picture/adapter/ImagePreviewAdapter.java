/*
 * Pages full-screen previews of LocalMedia items in a ViewPager. Each page picks a file path from
 * the crop and compress flags. Glide then loads it as an animated GIF, as a bitmap into a zoomable
 * PhotoView, or as a bitmap into a subsampling view for long images. Taps on either image view go
 * to one preview listener, and videos get a play button that opens the player activity with the
 * chosen path.
 */
package com.zenvirix.hhsoftsdkkit.picture.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.picture.HHSoftPictureVideoPlayActivity;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.photoview.OnViewTapListener;
import com.zenvirix.hhsoftsdkkit.picture.photoview.PhotoView;
import com.zenvirix.hhsoftsdkkit.picture.widget.longimage.ImageSourceUtils;
import com.zenvirix.hhsoftsdkkit.picture.widget.longimage.ImageViewState;
import com.zenvirix.hhsoftsdkkit.picture.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
	private Context context;
	private List<LocalMedia> medias;
	private OnPreviewClickListener listener;

	/**
	 * The media list is kept by reference, so later changes to it show up only after the pager is
	 * told to refresh.
	 */
	public ImagePreviewAdapter(List<LocalMedia> medias, Context context, OnPreviewClickListener listener) {
		this.medias = medias;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Sets up the long-image view for zoom, pan and quick scale with a 100 ms double-tap zoom,
	 * then shows the decoded bitmap from a fixed starting view state.
	 */
	private void showLongImage(Bitmap bitmap, SubsamplingScaleImageView longImg) {
		longImg.setQuickScaleEnabled(true);
		longImg.setZoomEnabled(true);
		longImg.setPanEnabled(true);
		longImg.setDoubleTapZoomDuration(100);
		longImg.setMinimumScaleType(2);
		longImg.setDoubleTapZoomDpi(2);
		longImg.setImage(ImageSourceUtils.fromBitmap(bitmap),
				new ImageViewState(0.0F, new PointF(0, 0), 0));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned as the page key.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list yields zero pages rather than failing.
		return null != medias ? medias.size() : 0;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.hhsoft_picture_image_preview,
				container, false);
		final PhotoView imageView = contentView.findViewById(R.id.preview_image);
		final SubsamplingScaleImageView longImageView = contentView.findViewById(R.id.longImg);
		ImageView ivPlay = contentView.findViewById(R.id.iv_play);
		// A null entry still gets its inflated page added, just with no image or listeners.
		LocalMedia media = medias.get(position);
		if (media != null) {
			final String mimeType = media.getMimeType();
			ivPlay.setVisibility(mimeType.startsWith("video") ? View.VISIBLE : View.GONE);
			final String path;
			// Path choice: cropped but not compressed uses the crop path; compressed, whether
			// cropped or not, uses the compress path; otherwise the original path. Cropped and
			// compressed therefore yields getCompressPath.
			if (media.isCut() && !media.isCompressed()) {
				path = media.getCutPath();
			} else {
				path = media.isCompressed() || (media.isCut() && media.isCompressed()) ? media.getCompressPath() : media.getPath();
			}
			boolean isGif = PictureConfig.isGif(mimeType);
			final boolean sizeVertical = PictureConfig.isLongImage(media);
			// Exactly one of the two image views is visible: the long-image view only for tall
			// images that are not GIFs.
			imageView.setVisibility(sizeVertical && !isGif ? View.GONE : View.VISIBLE);
			longImageView.setVisibility(sizeVertical && !isGif ? View.VISIBLE : View.GONE);
			// Only an uncompressed GIF is played as animation, decoded at up to 480 by 800; a
			// compressed GIF goes through the bitmap branch and shows as a still frame.
			if (isGif && !media.isCompressed()) {
				int override = 480;
				RequestOptions options = new RequestOptions().override(override, 800)
						.priority(com.bumptech.glide.Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
				Glide.with(contentView.getContext()).asGif().load(path).apply(options).into(imageView);
			} else {
				int s = 480;
				RequestOptions override2;
				Glide.with(contentView.getContext())
						.asBitmap().load(path)
						.apply(override2 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
						.into(new SimpleTarget<Bitmap>(s, 800) {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								// sizeVertical was captured when the page was built, so the bitmap
								// goes to whichever view was made visible above.
								if (sizeVertical) {
									showLongImage(resource, longImageView);
								} else {
									imageView.setImageBitmap(resource);
								}
							}
						});
			}
			// Both the PhotoView tap and the long-image click call the same onPreviewTap, so the
			// listener cannot tell which view was touched.
			imageView.setOnViewTapListener(new OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					if (listener != null) {
						listener.onPreviewTap();
					}
				}
			});
			longImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onPreviewTap();
					}
				}
			});
			ivPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The player activity reads the path under the key video_path; it is the same
					// crop or compress choice made above.
					bundle.putString("video_path", path);
					intent.putExtras(bundle);
					intent.setClass(context, HHSoftPictureVideoPlayActivity.class);
					context.startActivity(intent);
				}
			});
		}

		// Inserting at index 0 is fine because the pager finds pages through isViewFromObject, not
		// child order.
		container.addView(contentView, 0);
		return contentView;
	}



	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by identity, which matches instantiateItem returning the inflated view
		// itself.
		return view == object;
	}


	public interface OnPreviewClickListener {
		void onPreviewTap();
	}
}
