/*
 * Shows the device's local media in a grid for picking, with a folder switcher, camera, video or
 * audio capture, preview screens and a confirm button. The picks go back through returnResult or
 * startEditing. onCreate checks the storage permissions first. Only once they are granted does
 * initViews build the views and both adapters and start LocalMediaLoader, whose callback fills
 * folders and the grid list. permissionRequestCode records which permission request is pending, so
 * the grant and denial callbacks know whether to build the views or retry a capture. Captures come
 * back through onActivityResult under request code 909, and preview screens report back through
 * EventBus events handled in eventBus.
 */
package com.zenvirix.hhsoftsdkkit.picture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.popup.ActionPopupWindow;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.EventEntity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMediaFolder;
import com.zenvirix.hhsoftsdkkit.picture.adapter.FolderAdapter;
import com.zenvirix.hhsoftsdkkit.picture.adapter.MediaGridAdapter;
import com.zenvirix.hhsoftsdkkit.picture.decoration.GridSpacingItemDecoration;
import com.zenvirix.hhsoftsdkkit.picture.loader.LocalMediaLoader;
import com.zenvirix.hhsoftsdkkit.picture.cache.PicturePreviewCache;
import com.zenvirix.hhsoftsdkkit.picture.tools.CaptureFileUtils;
import com.zenvirix.hhsoftsdkkit.picture.tools.FastClickUtils;
import com.zenvirix.hhsoftsdkkit.picture.tools.FolderNameUtils;
import com.zenvirix.hhsoftsdkkit.picture.tools.SdkVersionUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the toolbar and bottom-bar views, and onClick tells them apart by
 * view id.
 */
public class HHSoftPictureSelectorActivity extends BasePictureActivity implements View.OnClickListener {
    private ImageView topBackView;
    private TextView titleView;
    private TextView topSureView;

    private RecyclerView recyclerView;
    private TextView folderSelectView, previewView;
    private LinearLayout originalLayout;
    private ImageView originalImageView;
    private FrameLayout folderLayout;
    private ListView folderListView;

    private MediaGridAdapter mediaAdapter;
    private FolderAdapter folderAdapter;

    private LocalMediaLoader folderLoader;
    private ActionPopupWindow cameraPopup;

    // From Android 13 on, the app targets an SDK where shared storage is read through the media
    // permissions; the storage ones are no longer granted.
    private String[] storagePermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Requested before capture in image mode, under request code 0x02.
     */
    private String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * Requested before capture in every mode other than image, under request code 0x03, so video
     * and audio capture also need RECORD_AUDIO.
     */
    private String[] audioPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * Starts as 0x01, the storage request, and is changed to 0x02 or 0x03 just before a camera
     * request; onPermissionGranted and onPermissionDenied read it to decide what the result means.
     */
    private int permissionRequestCode = 0x01;
    /**
     * Guards the one-time inflation and view lookup in initViews, so later calls only rebuild the
     * adapters and reload; onResume rechecks storage permissions only after this is true.
     */
    private boolean viewsInitialized = false;

    /**
     * Index 0 is treated as the all-media folder by loadFolders and addMediaToFolder.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Holds the list shown in the grid rather than the user's picks: loadFolders replaces it with
     * the first folder's images and passes it to setMedias, and captures are inserted at index 0;
     * the picks themselves live in mediaAdapter.getSelectedMedias().
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Updates the folder panel after a capture so that its counts and cover images include the new
     * item.
     */
    private void addMediaToFolder(LocalMedia media) {
        try {
            // Guarantees that folders has an entry at index 0, so the all-media folder read below
            // exists even when loading found nothing.
            ensureDefaultFolder(folders);

            // Groups the item by the name of its parent directory and appends a new folder when no
            // existing one matches.
            LocalMediaFolder targetFolder = getOrCreateFolder(media.getPath(), folders);
            LocalMediaFolder allFolder = folders.size() > 0 ? folders.get(0) : null;

            if (allFolder != null && targetFolder != null) {
                allFolder.setFirstImagePath(media.getPath());
                // The all-media folder is pointed at the grid list, which handleCameraResult has
                // already given the capture at index 0, so it is only counted here and not added
                // again.
                allFolder.setImages(selectedMedia);
                allFolder.setImageCount(allFolder.getImageCount() + 1);

                targetFolder.setImageCount(targetFolder.getImageCount() + 1);
                // Prepends the item so the newest capture comes first inside its own folder.
                targetFolder.getImages().add(0, media);
                targetFolder.setFirstImagePath(capturePath);

                folderAdapter.updateFolders(folders);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Above API 23 this returns a content URI from FileProvider under the authority "<package
     * name>.provider", which must match a provider declared in the manifest; at 23 and below it
     * returns a plain file URI.
     */
    private Uri getUriForFile(File file) {
        String authority = getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT > 23) {
            return FileProvider.getUriForFile(getActivityContext(), authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }


    /**
     * Gets all media from the loader and puts the folders and the first folder's images into the
     * adapters through the callback.
     */
    private void loadFolders() {
        folderLoader.loadAllMedia(folders1 -> {
            // An empty result leaves folders and the grid list as they are, though the grid is
            // still handed the current list below.
            if (folders1.size() > 0) {
                folders = folders1;
                LocalMediaFolder defaultFolder = folders1.get(0);
                // Marks the first folder as checked so the folder panel highlights it as the
                // current one.
                defaultFolder.setChecked(true);
                List<LocalMedia> latestMedia = defaultFolder.getImages();
                // The loaded list replaces the grid list only if it is at least as long: with 12
                // items shown and 10 loaded, the shown list and the old folder adapter data are
                // kept.
                if (latestMedia.size() >= selectedMedia.size()) {
                    selectedMedia = latestMedia;
                    folderAdapter.setFolders(folders1);
                }
            }
            if (mediaAdapter != null) {
                // Guards against a null list, because setMedias receives the list object directly.
                if (selectedMedia == null) {
                    selectedMedia = new ArrayList<>();
                }
                mediaAdapter.setMedias(selectedMedia);
            }
        });
    }


    /**
     * Builds a LocalMedia for a finished capture, then returns it at once when directCapture is
     * set, or otherwise adds it to the grid and tries to preselect it.
     */
    private void handleCameraResult(Intent data) {
        ArrayList<LocalMedia> selectedResults = new ArrayList<>();
        if (config.chooseMode == PictureConfig.ofAudio()) {
            // Audio recording is started without an output file, so its location is read from the
            // result intent; image and video paths were stored in capturePath before launch.
            capturePath = getPathFromIntent(data);
        }
        File sourceFile = new File(capturePath);
        Log.e("dev", "requestCamera==file==" + sourceFile.isFile() + "==" + sourceFile.exists());
        // Asks the media scanner to index the new file so the system media store can list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(sourceFile)));

        boolean isAndroidQ = SdkVersionUtils.isAndroidQ();
        String capturedMimeType = PictureConfig.getMimeType(sourceFile);
        // TextUtils.isEmpty is true for null as well as "", so this turns an unknown type into ""
        // and the startsWith checks below still run.
        if (TextUtils.isEmpty(capturedMimeType)) {
            capturedMimeType = "";
        }
        // Non-audio captures are also saved through saveToAlbum, to a path built from the file's
        // absolute path.
        if (config.chooseMode != PictureConfig.ofAudio()) {
            String albumPath = CaptureFileUtils.buildAlbumPath(sourceFile.getAbsolutePath());
            saveToAlbum(albumPath, sourceFile);
        }
        LocalMedia selectedMedia = new LocalMedia();
        selectedMedia.setPath(capturePath);

        boolean isVideo = capturedMimeType.startsWith("video");
        int duration = 0;
        // From Android Q the duration is read through the application context; on older versions
        // it is read from the path alone.
        if (isVideo && isAndroidQ) {
            duration = PictureConfig.getDuration(getApplicationContext(), capturePath);
        } else if (isVideo) {
            duration = PictureConfig.getDuration(capturePath);
        }

        String mediaMimeType;
        // Audio is always labelled audio/mpeg, and its duration is read from the path whatever the
        // earlier branch did.
        if (config.chooseMode == PictureConfig.ofAudio()) {
            mediaMimeType = "audio/mpeg";
            duration = PictureConfig.getDuration(capturePath);
        } else {
            mediaMimeType = isVideo ? PictureConfig.getVideoMimeType(capturePath) : PictureConfig.getImageMimeType(capturePath);
        }

        selectedMedia.setMimeType(mediaMimeType);
        selectedMedia.setDuration(duration);
        // The media type comes from the configured chooseMode, not from the file.
        selectedMedia.setMediaType(config.chooseMode);

        if (config.directCapture) {
            handleMediaSelection(selectedResults, selectedMedia, capturedMimeType);
        } else {
            // The capture goes to the front of the grid list even when it cannot be selected.
            this.selectedMedia.add(0, selectedMedia);
            if (mediaAdapter != null) {
                List<LocalMedia> adapterSelectedMedia = mediaAdapter.getSelectedMedias();
                // The capture is preselected only below maxSelectNum and only when nothing is
                // selected or isSameType matches the first pick: with a limit of 9 and 3 images
                // already picked, a captured image becomes the fourth pick.
                if (adapterSelectedMedia.size() < config.maxSelectNum) {
                    String currentMimeType = adapterSelectedMedia.size() > 0 ? adapterSelectedMedia.get(0).getMimeType() : "";
                    boolean canAddMedia = PictureConfig.isSameType(currentMimeType, selectedMedia.getMimeType()) || adapterSelectedMedia.size() == 0;
                    if (adapterSelectedMedia.size() < config.maxSelectNum && canAddMedia) {
                        // In selection mode 1 the earlier pick is cleared in place first, so the
                        // capture becomes the only pick.
                        if (config.selectionMode == 1) {
                            clearMediaList();
                        }
                        adapterSelectedMedia.add(selectedMedia);
                        mediaAdapter.setSelectedMedias(adapterSelectedMedia);
                    }
                }
                // Refreshes the whole grid, because inserting at the top shifts every position.
                mediaAdapter.notifyDataSetChanged();
            }
        }

        if (mediaAdapter != null) {
            addMediaToFolder(selectedMedia);
        }

        if (config.chooseMode != PictureConfig.ofAudio()) {
            // A result of -1 from getInsertPosition means nothing is scrolled.
            int insertPosition = getInsertPosition(isVideo);
            if (insertPosition != -1) {
                scrollToPosition(insertPosition, isVideo);
            }
        }
    }


    /**
     * Closing hides the panel at once; opening slides the list from its own height to zero over
     * 300 ms.
     */
    private void toggleFolderList() {
        if (folderListView.getVisibility() == View.VISIBLE) {
            folderSelectView.setEnabled(true);
            folderLayout.setVisibility(View.GONE);
            folderListView.setVisibility(View.GONE);
        } else {
            // The folder button is disabled while the opening animation starts, so repeated taps
            // cannot start a second one, and it is enabled again in onAnimationStart.
            folderSelectView.setEnabled(false);
            ObjectAnimator animator = ObjectAnimator.ofFloat(folderListView, "translationY", folderListView.getHeight(), 0).setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    folderListView.setVisibility(View.VISIBLE);
                    folderLayout.setVisibility(View.VISIBLE);
                    folderSelectView.setEnabled(true);
                }
            });
            animator.start();
        }
    }

    /**
     * Empties the adapter's own selection list in place, so the adapter keeps the same list object
     * that handleCameraResult adds to next.
     */
    private void clearMediaList() {
        if (mediaAdapter != null) {
            List<LocalMedia> selected = mediaAdapter.getSelectedMedias();
            if (selected != null && selected.size() > 0) {
                selected.clear();
            }
        }
    }


    /**
     * Chooses what happens to a direct capture: images go to the editor when editing is on and the
     * original flag is off, and all other items are returned at once as a one-item result.
     */
    private void handleMediaSelection(List<LocalMedia> selectedResults, LocalMedia selectedMedia, String mimeType) {
        boolean isImage = mimeType.startsWith("image");
        if (config.enableCrop && isImage) {
            // images are not returned here while cropping is enabled
        } else if (config.enableEditImage && isImage && !originalImageView.isSelected()) {
            selectedResults.add(selectedMedia);
            startEditing(selectedResults);
            if (mediaAdapter != null) {
                // The capture is also placed at the front of the grid list so it is shown when the
                // user comes back from editing.
                List<LocalMedia> adapterSelectedMedia = this.selectedMedia;
                adapterSelectedMedia.add(0, selectedMedia);
                mediaAdapter.notifyDataSetChanged();
            }
        } else {
            selectedResults.add(selectedMedia);
            returnResult(selectedResults);
        }
    }


    /**
     * Inflates the layout and finds the views only on the first call; every call clears the
     * selection and folders, builds fresh adapters and reloads media, so a call after permissions
     * are granted again starts empty.
     */
    private void initViews() {
        if (!viewsInitialized) {
            setContentView(R.layout.hhsoft_picture_activity_selector);

            topBackView = findViewById(R.id.hhsoft_iv_picture_top_back);
            titleView = findViewById(R.id.hhsoft_tv_picture_top_title);
            topSureView = findViewById(R.id.hhsoft_tv_picture_top_sure);

            recyclerView = findViewById(R.id.hhsoft_picture_recycler);

            folderSelectView = findViewById(R.id.hhsoft_tv_picture_folder_select);
            previewView = findViewById(R.id.hhsoft_tv_picture_preview);
            originalLayout = findViewById(R.id.hhsoft_ll_picture_original);
            originalImageView = findViewById(R.id.hhsoft_iv_picture_original);

            folderLayout = findViewById(R.id.hhsoft_fl_picture_floder);
            folderListView = findViewById(R.id.hhsoft_lv_picture_floder);

            topBackView.setOnClickListener(this);
            topSureView.setOnClickListener(this);
            folderSelectView.setOnClickListener(this);
            originalLayout.setOnClickListener(this);
            previewView.setOnClickListener(this);

            // Only three modes set a title; any other mode keeps the text from the layout.
            if (config.chooseMode == PictureConfig.ofAll()) {
                titleView.setText(R.string.hhsoft_picture_title_name);
                folderSelectView.setText(R.string.hhsoft_picture_title_name);
            } else if (config.chooseMode == PictureConfig.ofImage()) {
                titleView.setText(R.string.hhsoft_picture_title_name_image);
                folderSelectView.setText(R.string.hhsoft_picture_title_name_image);
            } else if (config.chooseMode == PictureConfig.ofVideo()) {
                titleView.setText(R.string.hhsoft_picture_title_name_video);
                folderSelectView.setText(R.string.hhsoft_picture_title_name_video);
            }

            // The preview button starts visible only in the all-media and image modes;
            // updateSelectionInfo may change it later.
            if (config.chooseMode == PictureConfig.ofAll() || config.chooseMode == PictureConfig.ofImage()) {
                previewView.setVisibility(View.VISIBLE);
            } else {
                previewView.setVisibility(View.GONE);
            }

            originalLayout.setVisibility(config.showOriginalButton ? View.VISIBLE : View.GONE);

            recyclerView.setHasFixedSize(true);
            // Grid spacing is 2 dp converted to pixels, and the column count comes from
            // config.spanCount.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(config.spanCount, DensityUtils.dip2px(this, 2.0F), false));
            recyclerView.setLayoutManager(new GridLayoutManager(this, config.spanCount));
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            // The loader filters by chooseMode and by minimum width and height, and uses the
            // configured sort order.
            folderLoader = new LocalMediaLoader(this, config.chooseMode, config.sortOrder, config.minWidth, config.minHeight);
        }

        // selectedList is inherited and becomes the adapter's selection list below, so the
        // activity and the adapter share one list.
        selectedList.clear();
        folders.clear();

        mediaAdapter = new MediaGridAdapter(this, config);
        mediaAdapter.setOnItemListener(new MediaGridAdapter.OnGridActionListener() {

            @Override
            public void onItemClick(LocalMedia media, int position) {
                // Preview opens over whatever list the grid currently shows, which is either the
                // loaded list or a chosen folder.
                List<LocalMedia> medias = mediaAdapter.getMedias();
                openPreview(medias, position);
            }

            @Override
            public void onSelectionChanged(List<LocalMedia> selectedMedias) {
                updateSelectionInfo(selectedMedias);
            }

            @Override
            public void onCameraClick() {
                // Missing permissions set 0x02 or 0x03 and return; onPermissionGranted then calls
                // requestCapture again.
                if (config.chooseMode == PictureConfig.ofImage()) {
                    Log.e("dev", "ofImage==" + hasPermissions(cameraPermissions));
                    if (!hasPermissions(cameraPermissions)) {
                        permissionRequestCode = 0x02;
                        requestRuntimePermissions(getString(R.string.hhsoft_permission_record_tip), cameraPermissions);
                        return;
                    }
                } else {
                    if (!hasPermissions(audioPermissions)) {
                        permissionRequestCode = 0x03;
                        requestRuntimePermissions(getString(R.string.hhsoft_permission_record_audio_tip), audioPermissions);
                        return;
                    }
                }
                requestCapture();
            }
        });
        mediaAdapter.setSelectedMedias(selectedList);
        recyclerView.setAdapter(mediaAdapter);

        folderAdapter = new FolderAdapter(this);
        folderAdapter.setFolders(folders);
        // The camera cell shows only in the all-media folder, and only when cameraInAllFolder is
        // set; then the folder's images replace the grid and the panel closes.
        folderAdapter.setOnFolderSelectListener((nameDirectory, folderImages) -> {
            boolean isAllFolder = FolderNameUtils.isAllFolder(nameDirectory);
            mediaAdapter.setShowCamera(config.cameraInAllFolder ? isAllFolder : false);
            folderSelectView.setText(nameDirectory);
            mediaAdapter.setMedias(folderImages);
            toggleFolderList();
        });
        folderListView.setAdapter(folderAdapter);

        // Runs after both adapters exist, so the loader callback has something to fill.
        loadFolders();

        viewsInitialized = true;
    }

    /**
     * FastClickUtils drops a tap that comes too soon after the last one, so a double tap opens
     * only one screen.
     */
    protected void startActivityWithBundle(Class<?> clz, Bundle bundle) {
        if (!FastClickUtils.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(this, clz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Same gate as above, and the current config is also passed under EXTRA_CONFIG.
     */
    protected void startActivityForResultWithBundle(Class<?> clz, Bundle bundle, int requestCode) {
        if (!FastClickUtils.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(this, clz);
            intent.putExtras(bundle);
            intent.putExtra(EXTRA_CONFIG, config);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * directCapture skips the fast-click gate; otherwise a capture in quick succession is dropped.
     */
    public void requestCapture() {
        if (!FastClickUtils.isFastClick() || config.directCapture) {
            switch (config.chooseMode) {
                case 0://是否显示拍摄选项
                    // The option popup is built once and reused, and each option closes it before
                    // launching its capture.
                    if (cameraPopup == null) {
                        List<String> cameraOptionsList = new ArrayList<>();
                        cameraOptionsList.add(getString(R.string.hhsoft_picture_photograph));
                        cameraOptionsList.add(getString(R.string.hhsoft_picture_video));
                        cameraPopup = new ActionPopupWindow(getActivityContext(), cameraOptionsList, (position) -> {
                            switch (position) {
                                case 0://拍照
                                    cameraPopup.dismiss();
                                    openImageCapture();
                                    break;
                                case 1://录像
                                    cameraPopup.dismiss();
                                    openVideoCapture();
                                    break;
                                default:
                                    break;
                            }
                        });
                    }
                    // An open popup is closed before showAtLocation shows it again at the bottom
                    // of the content frame.
                    if (cameraPopup.isShowing()) {
                        cameraPopup.dismiss();
                    }
                    cameraPopup.showAtLocation((View) findViewById(R.id.hhsoft_fl_content), Gravity.BOTTOM, 0, 0);
                    break;
                case 1:
                    openImageCapture();
                    break;
                case 2:
                    openVideoCapture();
                    break;
                case 3:
                    openAudioRecord();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing on a device without any camera.
     */
    public void openImageCapture() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            try {
                // The output file is created first, and its path is kept in capturePath because
                // the camera writes to EXTRA_OUTPUT and handleCameraResult reads that path.
                File file = CaptureFileUtils.createFile(getApplicationContext(), PictureConfig.ofImage(), config.outputDir, captureSuffix, config.outputName);
                captureUri = getUriForFile(file);
                capturePath = file.getAbsolutePath();
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                // 909 is the request code that onActivityResult sends to handleCameraResult.
                startActivityForResult(imageCaptureIntent, 909);
            } catch (Exception e) {
                e.printStackTrace();
                // With directCapture, a failure to create the file or launch the camera closes the
                // screen.
                if (config.directCapture) {
                    finish();
                }
            }
        }
    }

    /**
     * Recording is launched with no output location, and handleCameraResult later reads the file
     * location from the result intent.
     */
    public void openAudioRecord() {
        Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (getPackageManager().hasSystemFeature("android.hardware.microphone")) {
            try {
                startActivityForResult(audioIntent, 909);
            } catch (Exception e) {
                // If no app handles the recording action, the exception is printed and nothing
                // else happens.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPermissionDenied(List<String> permissions) {
        super.onPermissionDenied(permissions);
        if (0x01 == permissionRequestCode) {
            LoadingDialogUtils.getInstance().showToast(getActivityContext(), R.string.picture_jurisdiction);
            finish();
        } else if (0x02 == permissionRequestCode || 0x03 == permissionRequestCode) {
            LoadingDialogUtils.getInstance().showToast(getActivityContext(), R.string.picture_camera);
        }
    }

    /**
     * Works like openImageCapture, and also passes the configured duration limit and video quality
     * to the recorder.
     */
    public void openVideoCapture() {
        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            try {
                File file = CaptureFileUtils.createFile(getApplicationContext(), PictureConfig.ofVideo(), config.outputDir, captureSuffix, config.outputName);
                captureUri = getUriForFile(file);
                capturePath = file.getAbsolutePath();
                videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.videoDurationLimit);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.videoQuality);
                startActivityForResult(videoCaptureIntent, 909);
            } catch (Exception e) {
                e.printStackTrace();
                if (config.directCapture) {
                    finish();
                }
            }
        }

    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        if (0x01 == permissionRequestCode) {
            initViews();
        } else if (0x02 == permissionRequestCode || 0x03 == permissionRequestCode) {
            requestCapture();
        }
    }

    /**
     * Type 1 opens the image preview with the full list placed in the PicturePreviewCache
     * singleton and the picks and position in the bundle; type 2 returns the video at once in
     * selection mode 1, or else plays it; other types do nothing.
     */
    public void openPreview(List<LocalMedia> medias, int position) {
        LocalMedia previewMedia = medias.get(position);
        String mediaType = previewMedia.getMimeType();
        Bundle bundle = new Bundle();
        List<LocalMedia> result = new ArrayList<>();
        switch (PictureConfig.getMediaType(mediaType)) {
            case 1:
                List<LocalMedia> selectedMedia = mediaAdapter.getSelectedMedias();
                PicturePreviewCache.getInstance().setCache(medias);
                bundle.putSerializable("selectList", (Serializable) selectedMedia);
                bundle.putInt("position", position);
                startActivityForResultWithBundle(HHSoftPicturePreviewActivity.class, bundle, 0);
                break;
            case 2:
                if (config.selectionMode == 1) {
                    result.add(previewMedia);
                    returnResult(result);
                } else {
                    bundle.putString("video_path", previewMedia.getPath());
                    startActivityWithBundle(HHSoftPictureVideoPlayActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity entity) {
        Log.i("dev", "eventBus==" + entity.code + "==" + entity.position);
        switch (entity.code) {
            // A confirm from a preview screen: an empty list is ignored, images go to the editor
            // under the same rule as the confirm button, and everything else is returned.
            case 2771:
                List<LocalMedia> selectedMedias = entity.medias;
                if (selectedMedias.size() > 0) {
                    String mimeType = selectedMedias.get(0).getMimeType();
                    if (config.enableEditImage && mimeType.startsWith("image") && !originalImageView.isSelected()) {
                        startEditing(selectedMedias);
                    } else {
                        returnResult(selectedMedias);
                    }
                }
                break;
            case 2774:
                // A selection change from a preview screen replaces the adapter's picks and
                // redraws only that cell.
                int position = entity.position;
                List<LocalMedia> medias = entity.medias;
                mediaAdapter.setSelectedMedias(medias);
                mediaAdapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 909) {
                handleCameraResult(data);
            }
        } else if (resultCode == RESULT_CANCELED && config.directCapture) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseResources();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hhsoft_iv_picture_top_back) {
            finish();
        }
        if (view.getId() == R.id.hhsoft_tv_picture_top_sure) {
            List<LocalMedia> medias = mediaAdapter.getSelectedMedias();
            LocalMedia selectedMedia = medias.size() > 0 ? medias.get(0) : null;
            String mimeType = selectedMedia != null ? selectedMedia.getMimeType() : "";
            // Despite its name, onlyVideo is true when the first pick is an image; with no picks
            // the type is "", so it is false.
            boolean onlyVideo = mimeType.startsWith("image");
            if (config.enableCrop && onlyVideo) {
                if (config.selectionMode == 1) {
                    String cropPath = selectedMedia.getPath();
                } else {
                    ArrayList<String> cropMediaList = new ArrayList<>();
                    for (LocalMedia media : medias) {
                        String path = media.getPath();
                        cropMediaList.add(path);
                    }
                }
                // No cropper ships with this SDK, so the picks are returned uncropped.
                returnResult(medias);
            } else if (config.enableEditImage && onlyVideo && !originalImageView.isSelected()) {
                // Editing runs only when the original flag is off; with it on, the picks are
                // returned unedited.
                startEditing(medias);
            } else {
                returnResult(medias);
            }
        }
        if (view.getId() == R.id.hhsoft_tv_picture_folder_select) {
            Log.i("dev", "onClick==" + folderListView.getVisibility());
            toggleFolderList();
        }
        if (view.getId() == R.id.hhsoft_ll_picture_original) {
            // Toggles the original flag, which the edit checks in this class read through
            // isSelected.
            boolean isOriginal = originalImageView.isSelected();
            originalImageView.setSelected(!isOriginal);
        }
        if (view.getId() == R.id.hhsoft_tv_picture_preview) {
            // The picks are copied into a separate list for the preview pages, while the live
            // selection list is passed as selectList.
            List<LocalMedia> result = mediaAdapter.getSelectedMedias();
            List<LocalMedia> preview = new ArrayList<>();
            for (LocalMedia media : result) {
                preview.add(media);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("previewSelectList", (Serializable) preview);
            bundle.putSerializable("selectList", (Serializable) result);
            bundle.putBoolean("bottom_preview", true);
            startActivityForResultWithBundle(config.previewClass, bundle, 0);
            overridePendingTransition(R.anim.picture_preview_enter, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On Android 13 and later, audio mode asks only for READ_MEDIA_AUDIO instead of the image
        // and video permissions.
        if (Build.VERSION.SDK_INT >= 33 && config.chooseMode == PictureConfig.ofAudio()) {
            storagePermissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        }
        if (!hasPermissions(storagePermissions)) {
            permissionRequestCode = 0x01;
            requestRuntimePermissions(getString(R.string.hhsoft_permission_read_and_write_tip), storagePermissions);
            // While permission is being requested, an empty TextView stands in for the layout;
            // initViews inflates the real layout once access is granted.
            setContentView(new TextView(this));
        } else {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PicturePreviewCache.getInstance().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewsInitialized) {
            if (!hasPermissions(storagePermissions)) {
                permissionRequestCode = 0x01;
                requestRuntimePermissions(getString(R.string.hhsoft_permission_read_and_write_tip), storagePermissions);
                if (mediaAdapter != null) {
                    mediaAdapter.clearAll();
                }
            }
        }
    }

    /**
     * The counter shows the number of picks over the limit, with a limit of 1 in selection mode 1:
     * 3 picks with maxSelectNum 9 show 3 and 9.
     */
    public void updateSelectionInfo(List<LocalMedia> selectedMedia) {
        String mimeType = selectedMedia.size() > 0 ? selectedMedia.get(0).getMimeType() : "";
        topSureView.setText(getString(R.string.hhsoft_picture_select_info, selectedMedia.size(), config.selectionMode == 1 ? 1 : config.maxSelectNum));
        if (config.chooseMode == PictureConfig.ofAudio()) {
            previewView.setVisibility(View.GONE);
        } else {
            boolean isGif = PictureConfig.isGif(mimeType);
            // Preview is hidden when the first pick is a GIF or chooseMode is 2.
            boolean isVideo = config.chooseMode == 2;
            previewView.setVisibility(isGif || isVideo ? View.GONE : View.VISIBLE);
        }
        // Despite its name, mEmpty is true when at least one item is picked, which enables both
        // buttons.
        boolean mEmpty = selectedMedia.size() != 0;
        if (mEmpty) {
            topSureView.setEnabled(true);
            topSureView.setSelected(true);
            previewView.setEnabled(true);
            previewView.setSelected(true);
        } else {
            topSureView.setEnabled(false);
            topSureView.setSelected(false);
            previewView.setEnabled(false);
            previewView.setSelected(false);
        }
    }

    /**
     * Adds a placeholder all-media folder with empty paths only when the list is empty, so index 0
     * can be read afterwards.
     */
    protected void ensureDefaultFolder(List<LocalMediaFolder> directories) {
        if (directories.size() == 0) {
            LocalMediaFolder newAlbumDirectory = new LocalMediaFolder();
            newAlbumDirectory.setName(getString(config.chooseMode == PictureConfig.ofAudio() ? R.string.picture_all_audio : R.string.picture_camera_roll));
            newAlbumDirectory.setFolderPath("");
            newAlbumDirectory.setFirstImagePath("");
            directories.add(newAlbumDirectory);
        }
    }

    /**
     * Matches folders by directory name alone, not by full path, and appends a new folder to the
     * caller's list when no name matches.
     */
    protected LocalMediaFolder getOrCreateFolder(String imagePath, List<LocalMediaFolder> folders) {
        File imageFile = new File(imagePath);
        File parentDir = imageFile.getParentFile();
        for (LocalMediaFolder folder : folders) {
            if (folder.getName().equals(parentDir.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newAlbumDirectory = new LocalMediaFolder();
        newAlbumDirectory.setName(parentDir.getName());
        newAlbumDirectory.setFolderPath(parentDir.getAbsolutePath());
        newAlbumDirectory.setFirstImagePath(imagePath);
        folders.add(newAlbumDirectory);
        return newAlbumDirectory;
    }
}
