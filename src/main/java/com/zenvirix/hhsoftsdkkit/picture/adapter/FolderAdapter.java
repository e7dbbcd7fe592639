/*
 * Backs a folder-picker list whose rows show a cover thumbnail, the folder name, an image count
 * and a tick for the checked folder. setFolders swaps in the list, with null read as empty, and
 * redraws. A row click checks only that folder, redraws, and hands its name and images to the
 * registered listener. The checked flag is stored on each LocalMediaFolder, so selection lasts
 * across rebinds and follows the list that was passed in.
 */
package com.zenvirix.hhsoftsdkkit.picture.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMediaFolder;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts null, so setFolders must run before the adapter is attached, because getCount reads
	 * its size.
	 */
	private List<LocalMediaFolder> folders;
	private OnFolderSelectListener listener;

	/**
	 * Only the context is taken here; the data comes later through setFolders or updateFolders.
	 */
	public FolderAdapter(Context context) {
		this.context = context;
	}

	public void updateFolders(List<LocalMediaFolder> folders) {
		setFolders(folders);
	}

	public void setFolders(List<LocalMediaFolder> folders) {
		this.folders = folders;
		// A null argument becomes an empty list, so getCount and getView never see null after
		// this.
		if (this.folders == null) {
			this.folders = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	public void setOnFolderSelectListener(OnFolderSelectListener listener) {
		this.listener = listener;
	}

	public interface OnFolderSelectListener {
		/**
		 * Receives the live image list of the chosen folder, not a copy.
		 */
		void onFolderSelected(String folderName, List<LocalMedia> medias);
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final FolderViewHolder holder;
		// Standard view recycling: lookups run once per inflated row and are cached in the tag.
		if (view == null) {
			holder = new FolderViewHolder();
			view = View.inflate(context, R.layout.hhsoft_picture_item_floder_list, null);
			holder.thumbnail = view.findViewById(R.id.hhsoft_iv_picture_media_thumb);
			holder.mediaType = view.findViewById(R.id.hhsoft_iv_picture_media_type);
			holder.folderName = view.findViewById(R.id.hhsoft_tv_picture_media_floder_name);
			holder.photoCount = view.findViewById(R.id.hhsoft_tv_picture_media_type_count);
			holder.selectIcon = view.findViewById(R.id.hhsoft_iv_picture_meida_type_select);
			view.setTag(holder);
		} else {
			holder = (FolderViewHolder) view.getTag();
		}
		final LocalMediaFolder mediaFolder = folders.get(i);
		// The background drawable is passed alongside the folder's first image path, used as the
		// row cover.
		HHSoftImageLoader.loadImage(context, R.drawable.hhsoft_picture_floder_item_bg, mediaFolder.getFirstImagePath(), holder.thumbnail);

		holder.folderName.setText(mediaFolder.getName());
		// Row 0 hides its count and type icon; every other row shows the formatted count, for
		// example 12 images in the count string.
		if (i == 0) {
			holder.mediaType.setVisibility(View.GONE);
			holder.photoCount.setVisibility(View.GONE);
		} else {
			holder.photoCount.setVisibility(View.VISIBLE);
			holder.photoCount
					.setText(String.format(context.getString(R.string.hhsoft_picture_photo_count), mediaFolder.getImageCount()));
		}
		if (mediaFolder.isChecked()) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener set, a click changes nothing, not even the tick.
				if (listener != null) {
					// Unchecks every folder before checking this one, so at most one tick shows
					// after the redraw.
					for (LocalMediaFolder folder : folders) {
						folder.setChecked(false);
					}
					mediaFolder.setChecked(true);
					notifyDataSetChanged();
					listener.onFolderSelected(mediaFolder.getName(), mediaFolder.getImages());
				}
			}
		});
		return view;
	}

	private class FolderViewHolder {
		ImageView thumbnail;
		ImageView mediaType;
		TextView folderName;
		TextView photoCount;
		ImageView selectIcon;
	}

}
