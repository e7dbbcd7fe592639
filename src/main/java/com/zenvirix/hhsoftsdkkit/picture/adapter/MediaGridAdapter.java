/*
 * Drives a RecyclerView grid of local media with an optional camera cell at position 0 and a
 * separate list of selected items. Binding shifts positions by one when the camera cell shows, and
 * records each item's adapter position on the LocalMedia for later refreshes. Taps on a photo
 * either open it through the listener or toggle its selection. Taps on the select area only toggle
 * it. Toggling enforces one mime family, a maximum count and single-selection mode. Every change
 * to the selection is reported through onSelectionChanged with the adapter's live list.
 */
package com.zenvirix.hhsoftsdkkit.picture.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureSelectionConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.tools.DurationUtils;
import com.zenvirix.hhsoftsdkkit.picture.tools.SdkVersionUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	/**
	 * Holds the list passed to setMedias by reference; clearAll empties that same list in place.
	 */
	private List<LocalMedia> medias = new ArrayList<>();
	/**
	 * Items are matched by path, not by identity, when checking or removing selections.
	 */
	private List<LocalMedia> selectedMedias = new ArrayList<>();
	private PictureSelectionConfig config;
	private OnGridActionListener listener;

	/**
	 * When either value is positive, thumbnails load at this fixed size instead of being scaled by
	 * thumbnailMultiplier.
	 */
	private int overrideWidth, overrideHeight;

	private float thumbnailMultiplier;

	/**
	 * Adds one leading camera cell, so adapter positions are one ahead of medias indices while
	 * true.
	 */
	private boolean showCamera;

	/**
	 * Taken from enablePreview; together with selectOnClick it decides whether the select area
	 * gets a click listener and whether a photo tap opens the item.
	 */
	private boolean clickToPreview;
	/**
	 * Taken from enablePreviewVideo; it makes a video tap open the item instead of toggling it.
	 */
	private boolean selectOnClick;
	/**
	 * Set when a single-selection clear is under way; it steers which position clearSelectedMedia
	 * refreshes.
	 */
	private boolean clearing;

	private int maxSelectNum;
	/**
	 * A value of 1 means single selection: adding an item first drops the previous one, and
	 * tapping a video always opens it.
	 */
	private int selectionMode;

	public MediaGridAdapter(Context context, PictureSelectionConfig config) {
		this.context = context;
		this.config = config;
		this.showCamera = config.isCamera;
		int chooseMode = config.chooseMode;
		this.overrideWidth = config.overrideWidth;
		this.overrideHeight = config.overrideHeight;
		this.thumbnailMultiplier = config.sizeMultiplier;
		this.clickToPreview = config.enablePreview;
		this.selectOnClick = config.enablePreviewVideo;

		this.maxSelectNum = config.maxSelectNum;
		this.selectionMode = config.selectionMode;
	}

	private void toggleSelection(MediaViewHolder holder, final LocalMedia media) {
		// The current icon state decides the direction: an unselected icon means this tap adds, a
		// selected one means it removes.
		boolean enable = !holder.selectIcon.isSelected();
		String selectType = "";
		// The first selected item's mime type fixes the allowed family, so once an image is chosen
		// a video tap is refused with a toast.
		if (selectedMedias.size() > 0) {
			LocalMedia selectMedia = selectedMedias.get(0);
			selectType = selectMedia.getMimeType();
		}
		if (!TextUtils.isEmpty(selectType)) {
			if (!PictureConfig.isSameType(selectType, media.getMimeType())) {
				LoadingDialogUtils.getInstance().showToast(context, context.getString(R.string.picture_rule));
				return;
			}
		}
		// The limit applies only when adding; with maxSelectNum 9 and nine selected, a tenth tap
		// shows the limit toast and changes nothing.
		if (selectedMedias.size() >= maxSelectNum && enable) {
			// The image or video wording is picked from the family already selected.
			String message = selectType.startsWith("image")
					? context.getString(R.string.picture_message_max_num, maxSelectNum + "")
					: context.getString(R.string.picture_message_video_max_num, maxSelectNum + "");
			LoadingDialogUtils.getInstance().showToast(context, message);
			return;
		}
		if (!enable) {
			for (LocalMedia selectedMedia : selectedMedias) {
				// Removes only the first entry with the same path; the remaining items keep their
				// numbers.
				if (selectedMedia.getPath().equals(media.getPath())) {
					selectedMedias.remove(selectedMedia);
					break;
				}
			}
		} else {
			// single selection mode: drop the previous choice first
			if (selectionMode == 1) {
				// Refreshes the old item's cell and empties the list before the new one is added,
				// so single mode ends with one item.
				clearSelectedMedia();
			}
			selectedMedias.add(media);
			// Numbers follow the order of selection, so the third item added gets 3.
			media.setNum(selectedMedias.size());
		}
		notifyItemChanged(holder.getAdapterPosition());
		setItemChecked(holder, enable, true);
		if (listener != null) {
			// Passes the live list, so the listener sees later changes unless it copies it.
			listener.onSelectionChanged(selectedMedias);
		}
	}

	private void clearSelectedMedia() {
		if (selectedMedias != null && selectedMedias.size() > 0) {
			clearing = true;
			// Relies on position having been stored for this item during binding.
			LocalMedia firstSelected = selectedMedias.get(0);
			// With clearing just set to true, the first branch is taken and the stored adapter
			// position is refreshed unchanged.
			int notifyPosition = (config.isCamera || clearing) ? firstSelected.position
					: (firstSelected.position > 0 ? firstSelected.position - 1 : 0);
			notifyItemChanged(notifyPosition);
			selectedMedias.clear();
		}

	}

	@Override
	public int getItemCount() {
		// With the camera shown, 10 media give 11 cells.
		return showCamera ? medias.size() + 1 : medias.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the camera cell and type 2 a media cell; both use the same holder layout.
		if (showCamera && position == 0) {
			return 1;
		}
		return 2;
	}

	public void setMedias(List<LocalMedia> medias) {
		this.medias = medias;
		this.notifyDataSetChanged();
	}

	public void setSelectedMedias(List<LocalMedia> selectedMedias) {
		// Copies the caller's items into a new list so later edits to the argument do not affect
		// the selection.
		List<LocalMedia> selects = new ArrayList<>();
		for (LocalMedia media : selectedMedias) {
			selects.add(media);
		}
		if (this.selectedMedias != null) {
			// The previous list is emptied before being replaced, so anyone still holding it, such
			// as an earlier listener, sees it cleared; grid cells are not refreshed here.
			this.selectedMedias.clear();
		}
		this.selectedMedias = selects;
		if (listener != null) {
			listener.onSelectionChanged(selects);
		}
	}

	public void clearAll() {
		if (medias != null) {
			medias.clear();
		}
		if (selectedMedias != null) {
			selectedMedias.clear();
		}
		if (listener != null) {
			// Reports the now-empty list, then redraws the whole grid.
			listener.onSelectionChanged(selectedMedias);
		}
		this.notifyDataSetChanged();
	}

	public List<LocalMedia> getMedias() {
		// Never returns null; a missing list is replaced by a new empty one that the adapter
		// keeps.
		if (medias == null) {
			medias = new ArrayList<>();
		}
		return medias;
	}

	public List<LocalMedia> getSelectedMedias() {
		if (selectedMedias == null) {
			selectedMedias = new ArrayList<>();
		}
		return selectedMedias;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final MediaViewHolder viewHolder = (MediaViewHolder) holder;
		int type = getItemViewType(position);
		if (type == 1) {
			viewHolder.photoView.setImageResource(R.drawable.hhsoft_picture_camera);
			viewHolder.selectIcon.setVisibility(View.GONE);
			viewHolder.gifLabel.setVisibility(View.GONE);
			viewHolder.videoLabel.setVisibility(View.GONE);
			viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCameraClick();
					}
				}
			});
		} else {
			// Removes the camera offset: with the camera shown, adapter position 3 shows medias
			// index 2.
			final LocalMedia media = medias.get(showCamera ? position - 1 : position);
			// Records where this item sits in the adapter so clearSelectedMedia can refresh its
			// cell later.
			media.position = viewHolder.getAdapterPosition();
			setItemChecked(viewHolder, isMediaSelected(media), false);

			final String mediaType = media.getMimeType();
			boolean isGif = PictureConfig.isGif(mediaType);
			viewHolder.gifLabel.setVisibility(isGif ? View.VISIBLE : View.GONE);
			final int mediaTYpe = PictureConfig.getMediaType(mediaType);

			// Media type 2 is treated as video here: it shows the duration label and is handled
			// separately in the tap logic.
			viewHolder.videoLabel.setVisibility(mediaTYpe == 2 ? View.VISIBLE : View.GONE);
			viewHolder.videoLabel.setText(DurationUtils.formatDuration(media.getDuration()));

			RequestOptions options = new RequestOptions();
			// A fixed override size wins over the multiplier whenever either dimension is
			// positive.
			if (overrideWidth > 0 || overrideHeight > 0) {
				options.override(overrideWidth, overrideHeight);
			} else {
				options.sizeMultiplier(thumbnailMultiplier);
			}
			options.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.hhsoft_picture_grid_bg);
			RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
			requestBuilder.load(media.getPath());
			requestBuilder.apply(options).into(viewHolder.photoView);
			// Without either flag the select area gets no listener, and selection happens only
			// through photo taps.
			if (clickToPreview || selectOnClick) {
				viewHolder.selectArea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Both tap handlers first confirm the file still exists and show a
						// type-specific toast if not.
						if (!checkMediaValid(media.getPath(), mediaTYpe)) {
							return;
						}
						toggleSelection(viewHolder, media);
					}
				});
			}
			viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!checkMediaValid(media.getPath(), mediaTYpe)) {
						return;
					}
					// This is the index into medias, not the adapter position, and it is what
					// onItemClick receives.
					int adapterPosition = showCamera ? position - 1 : position;
					// open the item when previewing is enabled for its type, otherwise toggle its selection
					boolean clickTo = (mediaTYpe == 1 && clickToPreview)
							|| (mediaTYpe == 2
							&& (selectOnClick || selectionMode == 1));
					if (clickTo) {
						listener.onItemClick(media, adapterPosition);
					} else {
						toggleSelection(viewHolder, media);
					}
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.hhsoft_picture_item_grid, parent, false);
		return new MediaViewHolder(itemView);
	}

	public boolean checkMediaValid(String path, int type) {
		// Content URIs are checked through the URI helper and plain paths through the file helper;
		// both failures show the same toast.
		if (SdkVersionUtils.isContentUri(Uri.parse(path))) {
			if (!HHSoftFileUtils.isUriFileExists(context, Uri.parse(path))) {
				LoadingDialogUtils.getInstance().showToast(context, PictureConfig.getFileNotFoundTip(context, type));
				return false;
			}
		} else {
			if (!HHSoftFileUtils.isFileExists(path)) {
				LoadingDialogUtils.getInstance().showToast(context, PictureConfig.getFileNotFoundTip(context, type));
				return false;
			}
		}
		return true;
	}

	public boolean isMediaSelected(LocalMedia media) {
		// Linear scan by path, so its cost grows with the number of selected items for every bound
		// cell.
		for (LocalMedia selected : selectedMedias) {
			if (selected.getPath().equals(media.getPath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the icon's selected state changes; the refresh flag is accepted but not read.
	 */
	public void setItemChecked(MediaViewHolder holder, boolean checked, boolean refresh) {
		holder.selectIcon.setSelected(checked);
	}

	public void setOnItemListener(OnGridActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the flag; item count and position offsets change at the next refresh.
	 */
	public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}

	public class MediaViewHolder extends RecyclerView.ViewHolder {
		ImageView photoView;
		LinearLayout selectArea;
		ImageView selectIcon;
		TextView videoLabel;
		TextView gifLabel;
		View itemView;

		public MediaViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			photoView = itemView.findViewById(R.id.hhsoft_iv_picture_grid_photo);
			selectArea = itemView.findViewById(R.id.hhsoft_ll_picture_grid_select);
			selectIcon = itemView.findViewById(R.id.hhsoft_iv_picture_grid_select);
			videoLabel = itemView.findViewById(R.id.hhsoft_tv_picture_grid_video);
			gifLabel = itemView.findViewById(R.id.hhsoft_tv_picture_grid_gif);
			// square cells, four per row
			int widthReal = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 10.0f)) / 4;
			photoView.getLayoutParams().width = widthReal;
			photoView.getLayoutParams().height = widthReal;
			this.itemView.getLayoutParams().width = widthReal;
			this.itemView.getLayoutParams().height = widthReal;
		}
	}

	public interface OnGridActionListener {
		/**
		 * position is the index into the media list, with the camera offset already removed.
		 */
		void onItemClick(LocalMedia media, int position);
		void onSelectionChanged(List<LocalMedia> selectedMedias);
		void onCameraClick();
	}
}
