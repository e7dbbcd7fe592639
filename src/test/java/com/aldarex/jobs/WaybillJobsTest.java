/*
 * Robolectric tests that drive the order tab of MainActivity, the waybill detail and trace
 * screens, the loading and unloading forms, the weigh-slip screens and the receipt grid, then
 * check both what the screens show and the waybill JSON rows the base class holds. A test usually
 * starts with ordersTab, which grants permissions, sets a GPS fix, logs in and waits for the
 * expected row count. It then reaches a form through tapAction, feeds it images through pick or
 * shoot, and finishes it with submit, which hands AMap the same fix. Screen results are passed
 * back to main by hand so its list reloads. The last test calls the menu builder directly for each
 * role and status.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarex.AppTestBase;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.order.OrderInfoActivity;
import com.aldarex.activity.order.OrderLoadActivity;
import com.aldarex.activity.order.OrderTraceOrderActivity;
import com.aldarex.activity.order.OrderUnloadActivity;
import com.aldarex.activity.tracking.TrackingDischargeCargoActivity;
import com.aldarex.activity.tracking.TrackingLoadingActivity;
import com.aldarex.activity.tracking.TrackingSearchActivity;
import com.aldarex.activity.tracking.TrackingViewReceiptActivity;
import com.aldarex.api.UserInfoStore;
import com.aldarex.model.UserInfo;
import com.aldarex.model.UserInfoObj;
import com.aldarex.model.order.OrderInfo;
import com.aldarex.util.ImageUtils;
import com.aldarex.util.UserSession;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The waybill jobs: the order list by status and search, the detail and trace, loading,
 * unloading, their weigh slips and the receipts; the order action buttons by role and status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WaybillJobsTest extends AppTestBase {

    static ListView list(View v) {
        // The predicate accepts every ListView, so this returns the first one the base class's
        // find reaches under v.
        return find(v, ListView.class, l -> true);
    }

    static ListView page(Activity main) {
        ViewPager pager = main.findViewById(R.id.pager);
        // The list comes from the pager's current page fragment, so after a status tab switch it
        // reads whichever page is now shown.
        return list(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    static List<String> codes(Activity main) {
        ListView l = page(main);
        List<String> out = new ArrayList<>();
        // Data rows lie between the headers and the footers; with no list the loop starts at 0 and
        // never runs, so the result is empty rather than an exception.
        for (int i = l == null ? 0 : l.getHeaderViewsCount(); l != null && i < l.getCount() - l.getFooterViewsCount(); i++)
            out.add(((OrderInfo) l.getItemAtPosition(i)).getCode());
        return out;
    }

    static View row(Activity main, int row) {
        ListView l = page(main);
        // A null convertView makes the adapter bind a fresh row view, so each call inspects a row
        // free of recycled state.
        return l.getAdapter().getView(l.getHeaderViewsCount() + row, null, l);
    }

    static String status(Activity main, int row) {
        return ((TextView) row(main, row).findViewById(R.id.tv_oc_order_status)).getText().toString();
    }

    /** Taps the row's action button with this label; returns the screen it starts. */
    static Intent tapAction(Activity main, int row, String label) {
        View v = row(main, row);
        // Each of the four button slots holds its label in child 0; every slot whose label matches
        // is clicked.
        for (int id : new int[] {R.id.ll_oc_list_item1, R.id.ll_oc_list_item2, R.id.ll_oc_list_item3, R.id.ll_oc_list_item4}) {
            ViewGroup b = v.findViewById(id);
            if (label.equals(((TextView) b.getChildAt(0)).getText().toString())) b.performClick();
        }
        // The return is null if no slot matched, since nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    JsonObject wb(String code) {
        // The returned object is the stored waybill row: tests edit it before launching a screen
        // and read it after submit to see what the app saved.
        return row("waybills", "code", code);
    }

    static long logged(String tag, String msg) {
        // Matching is on the exact message text, so a single call logged twice counts as 2.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    /** The device: permissions granted, GPS on with a fix. */
    static void gps() {
        // Camera and storage permissions are granted with location, so the photo and gallery paths
        // run without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // submit hands the same coordinates to AMap, so a stored loadLatitude of "36.6512" matches
        // whichever source the screen read.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.6512);
        fix.setLongitude(117.1201);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    Activity ordersTab(String phone, int rows) {
        gps();
        login(phone, "Abc12345");
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_order).performClick();
        // The tab loads asynchronously; returning only once codes shows the expected count keeps
        // later row indexes valid.
        idleUntil(() -> codes(main).size() == rows);
        return main;
    }

    static void jpeg(OutputStream out) throws Exception {
        // Try-with-resources closes the stream even if compress fails, so a file or content URI is
        // never left open.
        try (out) {
            // A 64x48 bitmap at quality 90 is enough to give the upload a real, non-empty JPEG.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the gallery's add cell; the selector returns these JPEG files as it does. */
    static void pick(Activity screen, int gallery, String... names) throws Exception {
        ((ViewGroup) screen.findViewById(gallery)).getChildAt(0).performClick();
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String n : names) {
            // The files go in the app's external files directory; their names (for example
            // "slip.jpg") are what later endsWith checks look for.
            File f = new File(screen.getExternalFilesDir(null), n);
            jpeg(new FileOutputStream(f));
            media.add(new LocalMedia());
            media.get(media.size() - 1).setPath(f.getPath());
        }
        // The result is delivered against the intent the add cell started, with the media list
        // under "extra_result_media".
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", media));
    }

    /** Taps the photo view; the camera writes a JPEG where the app asked; waits for its upload. */
    static void shoot(Activity screen, int view) throws Exception {
        // The toast count is taken before the click so the wait below only ends on a toast shown
        // by this upload.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(view).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The image is written to the URI the app placed in EXTRA_OUTPUT; the result carries no
        // data, as a camera given an output URI would return.
        jpeg(screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    /** Taps submit; where the screen asks AMap for a fix, the device's fix reaches its listener. */
    static void submit(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // getFields returns only public fields, inherited ones included, so a listener is reached
        // only when the screen exposes it publicly.
        for (java.lang.reflect.Field f : screen.getClass().getFields()) {
            if (f.getType() == AMapLocationListener.class) {
                AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
                fix.setLatitude(36.6512);
                fix.setLongitude(117.1201);
                fix.setCity("济南市");
                fix.setAddress("历下区工业南路88号");
                ((AMapLocationListener) f.get(screen)).onLocationChanged(fix);
            }
        }
        // The screen finishes only after its submit request completes; it must end with RESULT_OK.
        idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void myWaybillsByStatusTabAndSearch() {
        Activity main = ordersTab("13800138000", 6);
        List<String> labels = new ArrayList<>();
        // scrolled down, the list binds each row in the view the row before it left
        ListView orders = page(main);
        View reused = null;
        for (int i = 0; i < 6; i++) {
            reused = orders.getAdapter().getView(orders.getHeaderViewsCount() + i, reused, orders);
            labels.add(((TextView) reused.findViewById(R.id.tv_oc_order_status)).getText().toString());
        }
        // The six labels fix the row order the later tests use, with row 2 and row 3 in the
        // pending-transport and pending-settlement states.
        assertEquals(List.of("运输中", "待取消", "待运输", "待结算", "待结算", "已完成"), labels);
        // WB1007, in the view pending-cancel WB1002 had, shows its buttons
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ll_action).getVisibility());
        assertEquals("投诉 上报异常", ((TextView) reused.findViewById(R.id.tv_oc_detail1)).getText() + " "
                + ((TextView) reused.findViewById(R.id.tv_oc_detail2)).getText());
        // The in-transit tab narrows the list to WB1003 alone.
        main.findViewById(R.id.rb_order_tab_on_trans).performClick();
        idleUntil(() -> List.of("WB1003").equals(codes(main)));

        main.findViewById(R.id.rb_order_tab_all).performClick();
        // Coming back to the all tab sets the loading state at once; the search is only opened
        // after it clears.
        assertTrue(loading(main)); // the page reloads as it comes back
        idleUntil(() -> !loading(main)); // a user searches once the tab's list shows
        main.findViewById(R.id.serach_text).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        TrackingSearchActivity form = launch(TrackingSearchActivity.class, search);
        ((EditText) form.findViewById(R.id.et_tracking_search_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.tv_tracking_search_start_time)).setText("2024-06-01");
        ((TextView) form.findViewById(R.id.tv_tracking_search_end_time)).setText("2024-06-30");
        form.findViewById(R.id.tv_tracking_search_confirm).performClick();
        // The form's own result intent is passed to main, so the search filters reach the list
        // unchanged.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idleUntil(() -> List.of("WB1003", "WB1002", "WB1001").equals(codes(main)));

        ListView l = page(main);
        // Header count plus 1 is the second data row, WB1002 in the searched order WB1003, WB1002,
        // WB1001.
        l.performItemClick(null, l.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WB1002", detail.getStringExtra("code"));
    }

    @Test
    public void waybillDetailAndTrace() {
        login("13800138000", "Abc12345");
        Activity info = launch(OrderInfoActivity.class, new Intent().putExtra("code", "WB1003"));
        TextView status = info.findViewById(R.id.tv_status_button);
        // The status text stays empty until the detail request returns.
        idleUntil(() -> status.getText().length() > 0);
        assertEquals("运输中", status.getText().toString());
        info.findViewById(R.id.ll_action_one).performClick();
        Intent unload = shadowOf(info).getNextStartedActivity();
        assertEquals(TrackingDischargeCargoActivity.class.getName(), unload.getComponent().getClassName());
        // The unload screen receives the main order code rather than the waybill code.
        assertEquals("GS20240101004", unload.getStringExtra("mainOrderCode"));

        info.findViewById(R.id.tv_trace_order).performClick();
        Activity trace = launch(OrderTraceOrderActivity.class, shadowOf(info).getNextStartedActivity());
        idleUntil(() -> list(trace.getWindow().getDecorView()).getAdapter() != null);
        ListView l = list(trace.getWindow().getDecorView());
        // Headers and footers are subtracted, so 2 counts only the trace entries.
        assertEquals(2, l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount());
    }

    /** Loads the list's row 2 (WB1001): weight, two photos, a fix; waits for the side chains. */
    static Intent goLoad(Activity main) throws Exception {
        // The javadoc gives row 2 as WB1001, which is in the pending-transport state.
        Intent go = tapAction(main, 2, "装货");
        Activity load = launch(TrackingLoadingActivity.class, go);
        pick(load, R.id.gallery_tracking_loading, "w1.jpg", "w2.jpg");
        ((EditText) load.findViewById(R.id.et_tracking_loading_weight)).setText("32.5");
        submit(load, R.id.tv_tracking_loading_submit);
        // the provincial platform's note starts; the location SDK gets the pickup and its photos
        idleUntil(() -> logged("LocationOpenApi", "start onSuccess") == 1 && logged("tracking", "uploadPickupImage success") == 2);
        return go;
    }

    @Test
    public void goLoadWithWeightPhotosAndLocation() throws Exception {
        Activity main = ordersTab("13800138000", 6);
        Intent go = goLoad(main);
        JsonObject w = wb("WB1001");
        assertEquals("2", w.get("status").getAsString());
        assertEquals("32.5", w.get("detailLoadWeight").getAsString());
        // The two photo paths are stored comma-joined, so splitting yields 2.
        assertEquals(2, w.get("fillImage").getAsString().split(",").length);
        assertEquals("36.6512", w.get("loadLatitude").getAsString());
        // main only reloads once the load screen's result reaches it; after that, row 2 shows the
        // in-transit label.
        shadowOf(main).receiveResult(go, Activity.RESULT_OK, null);
        idleUntil(() -> "运输中".equals(status(main, 2)));
    }

    @Test
    public void uploadLoadingWeighSlip() throws Exception {
        // Emptying fillImage first means the value read after submit comes from this upload alone.
        wb("WB1003").addProperty("fillImage", "");
        Activity main = ordersTab("13800138000", 6);
        Activity slip = launch(OrderLoadActivity.class, tapAction(main, 0, "上传装货凭证"));
        pick(slip, R.id.gallery_image_upload, "slip.jpg");
        submit(slip, R.id.tv_order_load_submit);
        assertTrue(wb("WB1003").get("fillImage").getAsString().endsWith("slip.jpg"));
        idleUntil(() -> logged("wu", "uploadPickupImage success") == 1);
    }

    @Test
    public void goUnloadWithWeightPhotoAndReceipts() throws Exception {
        Activity main = ordersTab("13800138000", 6);
        // The result must reach main before the tap below, or row 2 would still show the loading
        // buttons.
        shadowOf(main).receiveResult(goLoad(main), Activity.RESULT_OK, null);
        idleUntil(() -> "运输中".equals(status(main, 2)));
        Activity unload = launch(TrackingDischargeCargoActivity.class, tapAction(main, 2, "卸货"));
        shoot(unload, R.id.iv_photo_image);
        pick(unload, R.id.guiv_photo_image, "receipt.jpg");
        ((EditText) unload.findViewById(R.id.edit_goods_weight)).setText("31.8");
        submit(unload, R.id.tv_discharge_submit);
        JsonObject w = wb("WB1001");
        assertEquals("3", w.get("status").getAsString());
        assertEquals("31.8", w.get("detailUnloadWeight").getAsString());
        assertTrue(w.get("ticketImageUrl").getAsString().endsWith("receipt.jpg"));
        // The camera photo lands in alPhoto with an app-chosen ".jpeg" name, while the gallery
        // receipt keeps its ".jpg" name in ticketImageUrl.
        assertTrue(w.get("alPhoto").getAsString().endsWith(".jpeg"));
        // the provincial note stops; the location SDK gets the unload, its photo and the POD
        idleUntil(() -> logged("LocationOpenApi", "stop onSuccess") == 1
                && logged("tracking", "uploadUnloadImage success") == 1 && logged("tracking", "uploadPODImage success") == 1);

        // without receipts: row 0 (WB1003) unloads with its weight alone
        Activity bare = launch(TrackingDischargeCargoActivity.class, tapAction(main, 0, "卸货"));
        ((EditText) bare.findViewById(R.id.edit_goods_weight)).setText("30.2");
        submit(bare, R.id.tv_discharge_submit);
        // Both fields are joined so one assertion checks the status and the weight together.
        assertEquals("3 30.2", wb("WB1003").get("status").getAsString() + " " + wb("WB1003").get("detailUnloadWeight").getAsString());
    }

    @Test
    public void uploadUnloadingWeighSlipAndPod() throws Exception {
        // WB1004 is the row 4 waybill; its ticket image is cleared so the check below sees only
        // the new POD.
        wb("WB1004").addProperty("ticketImageUrl", "");
        Activity main = ordersTab("13800138000", 6);
        Activity slip = launch(OrderUnloadActivity.class, tapAction(main, 4, "上传卸货凭证"));
        shoot(slip, R.id.iv_order_unload_add_pic);
        pick(slip, R.id.igv_order_unload, "pod.jpg");
        submit(slip, R.id.tv_contact_us_button);
        assertTrue(wb("WB1004").get("ticketImageUrl").getAsString().endsWith("pod.jpg"));
        assertTrue(wb("WB1004").get("alPhoto").getAsString().endsWith(".jpeg"));
    }

    @Test
    public void viewReceipts() {
        // This second phone's list holds a single waybill, WB4001.
        Activity main = ordersTab("13800138004", 1);
        Activity receipts = launch(TrackingViewReceiptActivity.class, tapAction(main, 0, "查看回单"));
        GridView grid = receipts.findViewById(R.id.ag_order_image);
        assertEquals(1, grid.getCount());
        // The grid's one item is the stored fillImage string itself.
        assertEquals(wb("WB4001").get("fillImage").getAsString(), grid.getItemAtPosition(0));
    }

    @Test
    public void aMatchmakingWaybillLoadsToo_withoutPhotos() throws Exception {
        // Setting status "1" before the tab loads gives row 3 the load button; the start intent
        // then flags matchmaking with "1".
        wb("WB1005").addProperty("status", "1");
        Activity main = ordersTab("13800138000", 6);
        Intent go = tapAction(main, 3, "装货");
        assertEquals("1", go.getStringExtra("isMatchMaking"));
        Activity load = launch(TrackingLoadingActivity.class, go);
        ((EditText) load.findViewById(R.id.et_tracking_loading_weight)).setText("33");
        submit(load, R.id.tv_tracking_loading_submit);
        assertEquals("2", wb("WB1005").get("status").getAsString());
        // No photos were picked, so fillImage stays as an empty string rather than being dropped.
        assertEquals("", wb("WB1005").get("fillImage").getAsString());
    }

    /** The buttons for a role and "status isCancel cancelType payStatus isComment fillImage ticketImage". */
    static String menu(String role, String waybill) {
        // The role is set on the session before building; a null role is passed through as is.
        UserSession.setDriverType(role);
        // Each "-" becomes an empty field, and the limit of -1 keeps trailing empty fields: "1 0 0
        // 0 0 - -" splits into seven values, the last two empty.
        String[] f = waybill.replace("-", "").split(" ", -1);
        return String.join(" ", ImageUtils.buildMenuItems(RuntimeEnvironment.getApplication(), f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
    }

    @Test
    public void orderActionButtonsFollowRoleAndStatus() {
        // The builder runs against a stored user with an empty UserInfo, so it has a user object
        // to read.
        UserInfoObj user = new UserInfoObj();
        user.setUserInfo(new UserInfo());
        UserInfoStore.getInstance().setUserInfo(user);
        // With no role set, the menu holds a single label.
        assertEquals("上报异常", menu(null, "1 0 0 0 0 - -"));
        assertEquals("装货 投诉 上报异常", menu("1", "1 0 0 0 0 - -"));
        assertEquals("上传卸货凭证 评价 投诉 上报异常", menu("1", "3 0 0 0 0 f -"));
        assertEquals("拒绝取消 同意取消 投诉", menu("2", "1 1 2 0 0 - -"));
        assertEquals("卸货 查看回单 上传装货凭证 投诉", menu("2", "2 0 0 0 0 - -"));
        // "7 0 0 0 1 f t" reads as status 7, not cancelled, cancelType 0, payStatus 0, isComment
        // 1, and both images present.
        assertEquals("催款 投诉", menu("2", "7 0 0 0 1 f t"));
        assertEquals("选择司机 取消订单 投诉", menu("3", "1 0 0 0 0 - -"));
        assertEquals("催款 投诉", menu("4", "3 0 0 0 0 f t"));
        // Role 4 with status 4 and cancelType 2 leaves only the complaint label.
        assertEquals("投诉", menu("4", "4 0 0 2 0 f t"));
    }
}
