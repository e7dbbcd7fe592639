/*
 * Exercises actions on a waybill for several roles, each chosen by the login phone, from the order
 * list, the waybill detail and the Mine tab. orderRow logs in, opens the orders tab and builds the
 * waybill's row from the first child fragment's adapter. click(View, String) then presses a
 * labelled control by climbing to the nearest view with a click listener. Results are checked on
 * the server's JSON rows through waybill and last, and on toasts, popups and dialogs. The main
 * field holds the MainActivity that orderRow or mine launched, which next(Class) and popup read
 * from.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldarex.AppTestBase;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.order.ChooseTheDriverActivity;
import com.aldarex.activity.order.DriverComplaintInfoActivity;
import com.aldarex.activity.order.DriverComplaintRecordActivity;
import com.aldarex.activity.order.OrderInfoActivity;
import com.aldarex.activity.order.OrderTransportAbnormalActivity;
import com.aldarex.activity.tracking.ShipperEvaluateDriverActivity;
import com.aldarex.activity.tracking.TrackingComplaintActivity;
import com.aldarex.activity.user.ShipperEvaluateInfoActivity;
import com.aldarex.activity.user.ShipperEvaluationListActivity;
import com.aldarex.activity.user.UserAccountInformationActivity;
import com.aldarex.activity.user.UserSalaryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.picture.BasePictureActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Actions on a waybill from the order list, its detail or the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrderActionJobsTest extends AppTestBase {
    /**
     * Set by orderRow and by mine when still null; next(Class) and popup read it, so they need one
     * of those to run first.
     */
    private MainActivity main;

    /** The progress dialog is one for the whole app: a test ends once the last reply has closed it. */
    @After
    public void lastReplyArrived() {
        // Checks every shown dialog; one still showing with a ProgressBar anywhere in its window
        // keeps the wait going.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), ProgressBar.class, v -> true) != null));
    }

    @Test
    public void fleetCancelsAWaybillFromTheListWithARemark() {
        // The latest dialog after the label click holds the remark input and the accept button.
        click(orderRow("13800138003", "WB3002"), "取消订单");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_extract)).setText("车坏了");
        input.findViewById(R.id.tv_accept).performClick();
        JsonObject w = waybill("WB3002");
        // Accepting sets isCancel to 1, with cancelType 0 and the typed remark stored on the
        // waybill.
        idleUntil(() -> "1".equals(s(w, "isCancel")));
        assertEquals("0", s(w, "cancelType"));
        assertEquals("车坏了", s(w, "driverApplyRemark"));
    }

    @Test
    public void fleetRefusesThenAgreesToTheShippersCancelRequestOnTheWaybill() {
        login("13800138003", "Abc12345");
        JsonObject w = waybill("WB3002");
        // Marks the waybill row as under a cancel request with cancelType 2 before the detail
        // opens, so the detail shows the answer buttons.
        w.addProperty("isCancel", "1");
        w.addProperty("cancelType", "2");
        click(detail("WB3002"), "拒绝取消");
        // Confirms in the dialog the refusal opens.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Refusing sets isCancel to 2.
        idleUntil(() -> "2".equals(s(w, "isCancel")));
        assertEquals("3", s(w, "cancelType")); // the answering role

        // Puts the request back to 1 and opens a fresh detail; agreeing sets isCancel to 3.
        w.addProperty("isCancel", "1");
        click(detail("WB3002"), "同意取消");
        idleUntil(() -> "3".equals(s(w, "isCancel")));
    }

    @Test
    public void driverConfirmsPaymentReceivedForAMatchmakingWaybill() {
        click(orderRow("13800138000", "WB1005"), "确认收款");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        JsonObject w = waybill("WB1005");
        // Confirming receipt moves status to 9, with payStatus 2.
        idleUntil(() -> "9".equals(s(w, "status")));
        assertEquals("2", s(w, "payStatus"));
    }

    @Test
    public void vehicleOwnerUrgesRemittanceOnceAndIsToldWhenAlreadyUrged() {
        // The same row view is clicked twice, so the second request runs from the list state of
        // the first.
        View row = orderRow("13800138002", "WB1006");
        click(row, "催款");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_receipt).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The first request sets isCuikuan to 1 once the dialog has closed.
        assertEquals("1", s(waybill("WB1006"), "isCuikuan"));

        click(row, "催款");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_receipt).performClick();
        // The second request is answered with a toast instead of a new stored value.
        idleUntil(() -> "already urged".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fleetSwitchesTheDriverOfAWaybill() {
        click(orderRow("13800138003", "WB3002"), "选择司机");
        ChooseTheDriverActivity choose = next(ChooseTheDriverActivity.class);
        // Waits for at least two drivers before searching.
        ListView list = listOf(choose, 2);
        EditText search = choose.findViewById(R.id.et_search_input);
        search.setText("张");
        // The IME search action runs the search; typing 张 leaves one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("张建国", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // The check icon on the row selects the driver, and the bottom button submits. The screen
        // must finish with RESULT_OK and the waybill must carry U1001.
        row.findViewById(R.id.iv_check_above).performClick();
        choose.findViewById(R.id.tv_submit_bottom_content).performClick();
        idleUntil(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("U1001", s(waybill("WB3002"), "driverUserCode"));

        // single selection dispatches the one driver picked
        ChooseTheDriverActivity single = launch(ChooseTheDriverActivity.class,
                new Intent(choose.getIntent()).putExtra("isSupportMultiple", false));
        ListView drivers = listOf(single, 2);
        // The row position comes from GoodsJobsTest.row by the driver's name.
        drivers.getAdapter().getView(GoodsJobsTest.row(drivers, "周明"), null, drivers).findViewById(R.id.iv_check_above).performClick();
        single.findViewById(R.id.tv_submit_bottom_content).performClick();
        idleUntil(single::isFinishing);
        // The single pick replaces the waybill's driver with U1003.
        assertEquals("U1003", s(waybill("WB3002"), "driverUserCode"));
    }

    @Test
    public void driverReportsATransportAnomalyWithAPhoto() throws IOException {
        click(orderRow("13800138000", "WB1003"), "上报异常");
        OrderTransportAbnormalActivity report = next(OrderTransportAbnormalActivity.class);
        // Returns one photo for the report before it is filled in.
        pickPhoto(report, R.id.gallery_upload_img);
        ((EditText) report.findViewById(R.id.edittext)).setText("轮胎爆了");
        // Reads the shown report time before submit; the stored happenTime must match it exactly.
        String time = ((TextView) report.findViewById(R.id.tv_report_time)).getText().toString();
        report.findViewById(R.id.tv_report_submit).performClick();
        idleUntil(report::isFinishing);
        // The report is the last entry in abnormals.
        JsonObject a = last("abnormals");
        assertEquals("WB1003", s(a, "orderDetailCode"));
        assertEquals("轮胎爆了", s(a, "description"));
        assertEquals(time, s(a, "happenTime"));
        assertTrue(s(a, "sceneImg").contains("/files/"));
    }

    @Test
    public void anAnomalyWhoseUploadIsRefusedClosesTheSpinnerAndStaysOpen() {
        click(orderRow("13800138000", "WB1003"), "上报异常");
        OrderTransportAbnormalActivity report = next(OrderTransportAbnormalActivity.class);
        ((EditText) report.findViewById(R.id.edittext)).setText("轮胎爆了");
        report.findViewById(R.id.tv_report_submit).performClick();
        // Waits here for the spinner to close, then checks the screen stays open; the @After hook
        // repeats the same wait.
        lastReplyArrived();
        assertFalse(report.isFinishing());
    }

    @Test
    public void driverComplainsAndFindsTheComplaintAmongMyComplaints() {
        click(orderRow("13800138000", "WB1004"), "投诉");
        TrackingComplaintActivity complain = next(TrackingComplaintActivity.class);
        ((EditText) complain.findViewById(R.id.edit_content)).setText("货主不付款");
        complain.findViewById(R.id.tv_submit).performClick();
        idleUntil(complain::isFinishing);
        // The new complaint is the last entry in complaints.
        assertEquals("WB1004", s(last("complaints"), "orderCode"));

        // Reuses the MainActivity that orderRow launched.
        mine(R.id.complaint_text);
        DriverComplaintRecordActivity records = next(DriverComplaintRecordActivity.class);
        ListView list = listOf(records, 2);
        list.performItemClick(null, list.getHeaderViewsCount(), 0); // the newest first
        DriverComplaintInfoActivity info = next(records, DriverComplaintInfoActivity.class);
        assertEquals("货主不付款", ((TextView) info.findViewById(R.id.tv_complaint_descript)).getText().toString());
    }

    @Test
    public void driverRatesTheShipperAndReadsTheShippersRatingsOfMe() {
        click(orderRow("13800138000", "WB1004"), "评价");
        ShipperEvaluateDriverActivity rate = next(ShipperEvaluateDriverActivity.class);
        // Touches the three bars at full, 79% and full width. The stored scores are 5.0, 5.0 and
        // 4.0, and their mean 14/3 ≈ 4.67 shows as 4.7.
        touch(rate.findViewById(R.id.iv_main_rating), 1f);
        touch(rate.findViewById(R.id.iv_quality_rating), 0.79f);
        touch(rate.findViewById(R.id.iv_attitude_rating), 1f);
        ((EditText) rate.findViewById(R.id.et_comment)).setText("装货快");
        rate.findViewById(R.id.tv_submit).performClick();
        idleUntil(rate::isFinishing);
        JsonObject c = last("comments");
        assertEquals("5.0 5.0 4.0", s(c, "shipperLoadingScore") + " " + s(c, "shipperServiceScore") + " "
                + s(c, "shipperSatisfactionScore"));
        assertEquals("4.7", s(c, "shipperTotalScore"));
        // Rating the shipper sets isComment to 1 on the waybill.
        assertEquals("1", s(waybill("WB1004"), "isComment"));

        mine(R.id.evaluation_text);
        ShipperEvaluationListActivity ratings = next(ShipperEvaluationListActivity.class);
        ListView list = listOf(ratings, 1);
        // The header shows the same 4.7 as the shipper's rating in the single row.
        assertEquals("4.7", ((TextView) ratings.findViewById(R.id.tv_header_evaluation_total_score)).getText().toString());
        assertEquals(1, rows(list)); // only the shippers' ratings of me, not mine of them
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("4.7分", ((TextView) row.findViewById(R.id.tv_vehicle_driver)).getText().toString());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        ShipperEvaluateInfoActivity one = next(ratings, ShipperEvaluateInfoActivity.class);
        // The detail fills its content after opening, so the text is awaited rather than read at
        // once.
        idleUntil(() -> "司机准时，服务好".equals(((TextView) one.findViewById(R.id.tv_content)).getText().toString()));
    }

    @Test
    public void fleetPaysADriversSalaryWithinTheAllowedRange() {
        // Logs in first, so mine, finding main null, launches the main screen for the fleet user.
        login("13800138003", "Abc12345");
        mine(R.id.account_info_layout);
        UserAccountInformationActivity account = next(UserAccountInformationActivity.class);
        View salary = account.findViewById(R.id.tv_account_details_see_salary);
        // The salary entry is awaited until shown before it is clicked.
        idleUntil(salary::isShown);
        salary.performClick();
        UserSalaryActivity pay = next(account, UserSalaryActivity.class);
        ListView list = listOf(pay, 1);
        // Presses 现金结算 on the first salary row.
        click(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), "现金结算");
        JsonObject w = waybill("WB3001");
        idleUntil(() -> popup() != null);
        EditText fee = find(popup(), EditText.class, v -> true);
        // A fee of 999 is refused with a toast that includes 1000; 1500 then goes through.
        fee.setText("999");
        click(popup(), "确认支付");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1000"));
        fee.setText("1500");
        click(popup(), "确认支付");
        idleUntil(() -> "1".equals(s(w, "isPayTeamMember")));
        // The paid fee is stored with two decimals as 1500.00.
        assertEquals("1500.00", s(w, "teamMemberFee"));
        // Runs the looper for one second so the popup can finish fading out and leave the window
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the popup fades out
        assertNull(popup());
    }

    // ---- helpers ----

    private static String s(JsonObject o, String key) {
        // A missing key yields "", so comparisons and waits on absent fields do not throw.
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private JsonObject waybill(String code) {
        return row("waybills", "code", code);
    }

    private JsonObject last(String collection) {
        // Takes the newest entry of a server collection; the collection must not be empty.
        JsonArray all = server.data().getAsJsonArray(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Logs in, opens the orders tab and returns the row of the waybill in its "all" list. */
    private View orderRow(String phone, String code) {
        login(phone, "Abc12345");
        // Stores the launched screen in main, so later helpers act on it.
        main = launch(MainActivity.class);
        main.findViewById(R.id.rb_order).performClick();
        // The tab fragment's tag is its radio button id as a string.
        Fragment tabs = main.getSupportFragmentManager().findFragmentByTag(R.id.rb_order + "");
        ListView[] list = new ListView[1];
        // The one-element array lets the lambda keep the ListView it found. The wait ends only
        // when a child fragment exists, its view holds a ListView and that list has an adapter.
        idleUntil(() -> !tabs.getChildFragmentManager().getFragments().isEmpty()
                && (list[0] = find(tabs.getChildFragmentManager().getFragments().get(0).getView(), ListView.class, v -> true)) != null
                && list[0].getAdapter() != null);
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            // Builds each row from the adapter and matches by containment, so the first row whose
            // code text includes code is returned.
            View row = list[0].getAdapter().getView(i, null, list[0]);
            TextView codeText = row.findViewById(R.id.tv_oc_order_code);
            if (codeText != null && codeText.getText().toString().contains(code)) {
                return row;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /** The waybill detail, as a row tap opens it. */
    private View detail(String code) {
        // Launches the detail directly with the code extra.
        OrderInfoActivity info = launch(OrderInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("code", code));
        // The 投诉 text marks the detail as loaded; the caller gets the window's decor view to
        // search by label.
        idleUntil(() -> find(info.getWindow().getDecorView(), TextView.class, "投诉") != null);
        return info.getWindow().getDecorView();
    }

    /** Opens the Mine tab and clicks one of its entries. */
    private void mine(int entry) {
        // Reuses the main screen when one was already launched.
        main = main != null ? main : launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        // The Mine fragment is found by its radio button id as a tag, and the entry is clicked in
        // its view.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(R.id.rb_mine + "");
        mine.getView().findViewById(entry).performClick();
    }

    private <T extends Activity> T next(Class<T> type) {
        return next(main, type);
    }

    /** The screen's list once it holds at least that many rows. */
    private static ListView listOf(Activity screen, int rows) {
        ListView[] list = new ListView[1];
        // Waits for a ListView with an adapter and at least the given number of rows.
        idleUntil(() -> (list[0] = find(screen.getWindow().getDecorView(), ListView.class, v -> true)) != null
                && list[0].getAdapter() != null
                && rows(list[0]) >= rows);
        return list[0];
    }

    /** The newest window shown over the screens, such as a popup. */
    private View popup() {
        // Reads the window roots that Robolectric's window manager shadow keeps for the main
        // screen's window manager.
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        View last = roots.get(roots.size() - 1);
        // The newest root counts as a popup only when its class name contains Popup; otherwise the
        // result is null.
        return last.getClass().getName().contains("Popup") ? last : null;
    }

    /** Picks one photo the way the selector returns it. */
    private static void pickPhoto(Activity screen, int galleryId) throws IOException {
        ViewGroup gallery = screen.findViewById(galleryId);
        // The gallery's last child is the cell that opens the photo selector.
        gallery.getChildAt(gallery.getChildCount() - 1).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 × 30 JPEG at quality 90, so the screen gets a decodable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picks = new ArrayList<>(List.of(media));
        // The selector's reply carries a list of one LocalMedia under EXTRA_RESULT, sent with
        // RESULT_OK.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(BasePictureActivity.EXTRA_RESULT, picks));
    }

    /** Touches a rating bar at a fraction of its width. */
    private static void touch(View bar, float at) {
        // Subtracts one pixel so a fraction of 1 lands inside the bar, not on its right edge. Down
        // and up share one time and y = 1.
        float x = bar.getWidth() * at - 1;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Clicks the view that shows the text, or its clickable parent. */
    private static void click(View root, String text) {
        // Matches the whole text exactly and fails with the label when nothing shows it.
        View v = find(root, TextView.class, text);
        assertNotNull("no " + text, v);
        // Climbs parents until one has a click listener, since labels often sit inside the
        // clickable container.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // The predicate casts to TextView, so type must be TextView or one of its subclasses.
        return find(root, type, v -> text.equals(((TextView) v).getText().toString()));
    }
}
