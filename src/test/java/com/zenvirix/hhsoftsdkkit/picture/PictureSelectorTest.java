/*
 * Runs the picture selector end to end. A MediaStore provider backed by an in-memory SQLite table
 * lists three JPEGs written to disk. UploadScreen opens the selector through
 * PictureUtils.openPicker with a limit of two, and the test builds the selector activity from the
 * intent it recorded. Taps on grid cells pick images or start the camera, the sure button finishes
 * the selector, and its result is handed back to UploadScreen, which collects compressed or
 * original paths. attachAppContext must run before the selector is opened, and the provider must
 * exist before images are inserted.
 */
package com.zenvirix.hhsoftsdkkit.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarex.R;
import com.aldarex.base.HuahanApplication;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * A screen opens the selector the way the app's screens do (com.aldarex.util.PictureUtils),
 * picks images the test put into MediaStore and reads them back in onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectorTest {
    /** An app screen: it reads the picks as the app's upload screens do. */
    public static class UploadScreen extends Activity {
        final List<String> uploads = new ArrayList<>();

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 188 must equal the request code openPicker starts the selector with, as setup
            // asserts; any other result is ignored.
            if (requestCode == 188 && resultCode == RESULT_OK) {
                for (LocalMedia media : PictureUtils.obtainSelectResult(data)) {
                    // A compressed pick reports its compressed file, otherwise its original path.
                    uploads.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
                }
            }
        }
    }

    /** MediaStore's provider: one files table, queried as the platform's is. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each provider starts empty and shutdown
            // discards it.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, width INTEGER,"
                    + " height INTEGER, duration INTEGER, _size INTEGER, media_type INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Media type comes from the URI: 1 for image URIs and 3 otherwise, MediaStore's values
            // for images and videos.
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, uri.getPath().contains("/images/") ? 1 : 3);
            // Returns the request URI with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The selector's selection, arguments and sort order go straight to SQLite, so they
            // must fit this table's columns.
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public void shutdown() {
            db.close();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Original file paths in insertion order: big, small, other.
     */
    private final List<String> paths = new ArrayList<>();
    private UploadScreen screen;
    private HHSoftPictureSelectorActivity selector;
    private ShadowActivity.IntentForResult started;
    private MediaProvider media;

    /** A JPEG of size x size noise pixels: 1200 gives well over 200 KB, 40 far under it. */
    private static void writeJpeg(File file, int size) throws IOException {
        // Seeding Random with size gives the same pixels every run, and setting the top byte makes
        // every pixel opaque.
        int[] pixels = new Random(size).ints(size * size).map(c -> c | 0xFF000000).toArray();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private void addImage(String name, int size, long modified) throws IOException {
        // Files go under Camera/ in the app's external files dir, and the DATA column records
        // their path.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Camera/" + name);
        writeJpeg(file, size);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.WIDTH, size);
        values.put(MediaStore.MediaColumns.HEIGHT, size);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // DATE_MODIFIED sets the grid order: big (3) first, then small (2), then other (1), at
        // positions 1 to 3 after the camera cell.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        paths.add(file.getPath());
    }

    /**
     * Idles the main looper with 10 ms sleeps for up to 500 rounds, about 5 s, so work on other
     * threads can post back. It fails if the condition still doesn't hold.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void tapCell(int position) {
        RecyclerView grid = selector.findViewById(R.id.hhsoft_picture_recycler);
        // Clicks the photo view inside the cell. findViewHolderForAdapterPosition is null for a
        // cell that isn't laid out, which is why setup waits for position 3.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hhsoft_iv_picture_grid_photo).performClick();
    }

    /**
     * The app's folders (AppDirs) hang off HuahanApplication; its onCreate starts crash reporting
     * and push, which a test can't run, so the test application stands behind it.
     */
    private static void attachAppContext() throws Exception {
        HuahanApplication app = new HuahanApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection attaches the test
        // application as the base context without calling onCreate. The static instance field then
        // points at this object.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        Field instance = HuahanApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, app);
    }

    @Before
    public void openSelectorFromAScreen() throws Exception {
        attachAppContext();
        // Registered under the authority "media", MediaStore's authority, so resolver calls on
        // MediaStore URIs reach it.
        media = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
        // Read and camera permissions are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA");
        addImage("big.jpg", 1200, 3);
        addImage("small.jpg", 40, 2);
        addImage("other.jpg", 40, 1);
        screen = Robolectric.buildActivity(UploadScreen.class).setup().get();
        // as the loading and unloading screens call it: images, as many as are still free
        com.aldarex.util.PictureUtils.openPicker(screen, PictureConfig.ofImage(), 2, false);
        // Robolectric only records the start, so the recorded intent is used to build the
        // selector.
        started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, started.requestCode);
        selector = Robolectric.buildActivity(HHSoftPictureSelectorActivity.class, started.intent).setup().get();
        RecyclerView grid = selector.findViewById(R.id.hhsoft_picture_recycler);
        // the camera cell, then the newest image first
        idleUntil(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(3) != null);
    }

    @After
    public void closeMediaStore() {
        media.shutdown();
    }

    @Test
    public void twoPickedImagesComeBackToTheScreenTheLargeOneCompressed() throws Exception {
        // Cells 1 and 2 are big.jpg and small.jpg.
        tapCell(1);
        tapCell(2);
        confirmAndDeliver();

        assertEquals(2, screen.uploads.size());
        File compressed = new File(screen.uploads.get(0));
        // The large pick is expected compressed into AppDirs.imageDir and smaller than its source,
        // while the small one comes back at its original path.
        assertTrue(compressed.getPath().startsWith(new File(com.aldarex.storage.AppDirs.imageDir).getPath()));
        assertTrue(compressed.length() > 0 && compressed.length() < new File(paths.get(0)).length());
        assertEquals(paths.get(1), screen.uploads.get(1));
    }

    /**
     * The sure button finishes the selector. Its result code and intent are then delivered to the
     * screen under the original request.
     */
    private void confirmAndDeliver() throws InterruptedException {
        selector.findViewById(R.id.hhsoft_tv_picture_top_sure).performClick();
        idleUntil(selector::isFinishing);
        shadowOf(screen).receiveResult(started.intent, shadowOf(selector).getResultCode(),
                shadowOf(selector).getResultIntent());
    }

    @Test
    public void aPhotoTakenThroughTheAppsFileProviderIsPickedAndReturned() throws Exception {
        // Declaring a camera feature lets a tap on cell 0 start the capture intent.
        shadowOf(selector.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        tapCell(0);
        ShadowActivity.IntentForResult camera = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.aldarex.provider", output.getAuthority());
        // Plays the camera's part: a small JPEG is written to capturePath, and RESULT_OK arrives
        // with no data, so the selector must rely on capturePath.
        writeJpeg(new File(selector.capturePath), 40);
        shadowOf(selector).receiveResult(camera.intent, Activity.RESULT_OK, null);
        confirmAndDeliver();
        assertEquals(java.util.Collections.singletonList(selector.capturePath), screen.uploads);
    }

    @Test
    public void aPickUndoneInThePreviewLeavesTheSelection() throws Exception {
        tapCell(1);
        tapCell(2);
        selector.findViewById(R.id.hhsoft_tv_picture_preview).performClick();
        Intent preview = shadowOf(selector).getNextStartedActivityForResult().intent;
        HHSoftPicturePreviewActivity previewScreen = Robolectric.buildActivity(HHSoftPicturePreviewActivity.class, preview).setup().get();
        // Only small.jpg comes back, so the check in the preview unpicked big.jpg, the first image
        // picked.
        previewScreen.findViewById(R.id.hhsoft_tv_picture_preview_check).performClick();
        previewScreen.findViewById(R.id.hhsoft_tv_picture_preview_sure).performClick();
        // Sure in the preview also ends with the selector finishing.
        idleUntil(selector::isFinishing);
        shadowOf(screen).receiveResult(started.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(java.util.Collections.singletonList(paths.get(1)), screen.uploads);
    }

    @Test
    public void aPickBeyondTheMaximumIsRefused() {
        tapCell(1);
        tapCell(2);
        // The third pick exceeds the limit of two, so the counter stays at 2 of 2 and a toast
        // reports the maximum.
        tapCell(3);
        View sure = selector.findViewById(R.id.hhsoft_tv_picture_top_sure);
        assertEquals(selector.getString(R.string.hhsoft_picture_select_info, 2, 2), ((android.widget.TextView) sure).getText().toString());
        assertEquals(selector.getString(R.string.picture_message_max_num, "2"), ShadowToast.getTextOfLatestToast());
    }
}
