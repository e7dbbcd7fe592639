/*
 * Drives the Mine tab's money, contract and certification screens end to end under Robolectric.
 * Each test logs in with a seeded phone number, opens a screen from the tab and feeds it input
 * through views, dialogs and hand-built activity results. It then checks the screen's text and the
 * server's stored JSON rows. A screen started by a click is built by open or next from the intent
 * the app produced, and its result goes back through returnResult, or through direct
 * onActivityResult calls for the city chooser's chain. Waits use idleUntil with a condition on
 * views or server data.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aldarex.AppTestBase;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.fleets.TheVehicleManagActivity;
import com.aldarex.activity.fleets.VehicleCertificationActivity;
import com.aldarex.activity.fleets.VehicleChangeRecordActivity;
import com.aldarex.activity.order.OrderInfoActivity;
import com.aldarex.activity.tracking.TrackingCarCertificationActivity;
import com.aldarex.activity.tracking.TrackingDriverCertificationActivity;
import com.aldarex.activity.user.ElectronicSignatureActivity;
import com.aldarex.activity.user.FreighStatisticsActivity;
import com.aldarex.activity.user.OrderContractListActivity;
import com.aldarex.activity.user.UserAccountInformationActivity;
import com.aldarex.activity.user.UserBankListActivity;
import com.aldarex.activity.user.UserBankNameListActivity;
import com.aldarex.activity.user.UserChooseCityActivity;
import com.aldarex.activity.user.UserMoneyAddBankCardActivity;
import com.aldarex.activity.user.UserTransactionRecordsActivity;
import com.aldarex.activity.user.UserWithdrawalActivity;
import com.aldarex.model.IconNameInfo;
import com.aldarex.model.fleets.TeamVehicleInfo;
import com.aldarex.vehicle.VehicleTypePicker;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.manager.TitleBarManager;
import com.zenvirix.hhsoftsdkkit.picture.BasePictureActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Money, contracts and certification jobs, each from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MoneyJobsTest extends AppTestBase {

    @Test
    public void accountShowsBalanceAndRecordsAndWithdrawsToAPickedCard() {
        // Logs in as the first seeded driver. The balance text must first reach 1000.00, and after
        // the 100.00 withdrawal the stored balance is checked against 1000.00 − 100.00 = 900.00.
        UserAccountInformationActivity account = open(mine("13800138000"), R.id.account_info_layout, UserAccountInformationActivity.class);
        idleUntil(() -> "1000.00".equals(text(account, R.id.tv_account_account_balance)));
        Activity records = open(account, R.id.tv_account_details_transaction_records, UserTransactionRecordsActivity.class);
        // rows(Activity) yields -1 while no list is shown, so this wait keeps looping instead of
        // failing on a null list.
        idleUntil(() -> rows(records) == 2);
        // Builds the second record's row straight from the adapter, past any header views, so the
        // check does not depend on layout or scrolling. This second record is the freight credit
        // whose type and signed amount are joined for one comparison.
        View freight = list(records).getAdapter().getView(list(records).getHeaderViewsCount() + 1, null, list(records));
        assertEquals("运费 +6438.00", ((TextView) freight.findViewById(R.id.tv_transaction_type)).getText() + " "
                + ((TextView) freight.findViewById(R.id.tv_transaction_money)).getText());

        Activity withdraw = open(account, R.id.tv_account_details_withdrawal, UserWithdrawalActivity.class);
        // The card number view opens the bank list; the withdrawal screen stays the caller that
        // must receive the pick.
        Activity cards = open(withdraw, R.id.tv_bank_number, UserBankListActivity.class);
        idleUntil(() -> rows(cards) == 1);
        // Picking row 0 finishes the list. returnResult then delivers its result intent to the
        // withdrawal screen, which shows the card masked to its last four digits.
        pickRow(cards, 0);
        returnResult(cards, withdraw);
        assertEquals("****0123", text(withdraw, R.id.tv_bank_number));
        type(withdraw, R.id.et_amount, "100.00");
        click(withdraw, R.id.tv_commit);
        // The withdrawal screen finishing marks the reply to the commit; only then is the user's
        // stored balance read.
        idleUntil(withdraw::isFinishing);
        assertEquals("900.00", row("users", "code", "U1001").get("balance").getAsString());
    }

    @Test
    public void bankCardIsAddedFromTheScannedCardWithAnSmsCode() throws Exception {
        // The seeded user has exactly one card before the add, which is why the new card is later
        // read at index 1.
        Activity cards = open(mine("13800138000"), R.id.bank_layout, UserBankListActivity.class);
        idleUntil(() -> rows(cards) == 1);
        // getTitleBar is declared on TitledLoadActivity and cannot be called from here, so
        // reflection with setAccessible reaches the title bar whose more-text view opens the add
        // screen.
        Method bar = TitledLoadActivity.class.getDeclaredMethod("getTitleBar");
        bar.setAccessible(true);
        ((TitleBarManager) bar.invoke(cards)).getMoreTextView().performClick();
        Activity add = next(cards, UserMoneyAddBankCardActivity.class);
        Activity camera = open(add, R.id.iv_add_bank_number_camera, CameraActivity.class);
        // Clicks the first Button the camera screen shows and returns its result to the add
        // screen.
        find(camera.getWindow().getDecorView(), Button.class, View::isShown).performClick();
        returnResult(camera, add);
        // The number field reaching 18 characters marks the scanned card read. The bank name field
        // is filled by that same step, so it must not be empty.
        idleUntil(() -> text(add, R.id.et_add_bank_number).length() == 18);
        assertFalse(text(add, R.id.et_add_bank_name).isEmpty());
        // the bank's name is picked from the list the field opens
        Activity banks = open(add, R.id.et_add_bank_name, UserBankNameListActivity.class);
        // The bank name list holds four rows. Header count + 3 is the fourth, and the test clicks
        // its name view rather than the list item.
        idleUntil(() -> rows(banks) == 4);
        ListView names = list(banks);
        names.getAdapter().getView(names.getHeaderViewsCount() + 3, null, names).findViewById(R.id.tv_bank_name).performClick();
        returnResult(banks, add);
        assertEquals("中国建设银行", text(add, R.id.et_add_bank_name));

        type(add, R.id.et_add_bank_owner_name, "张建国");
        type(add, R.id.et_add_bank_card, "370102198501011234");
        type(add, R.id.et_add_bank_phone, "13800138000");
        // server.smsCode returns null until a code has been issued for that phone, so the wait
        // ends only once the send request has been handled. The same code is then typed back.
        click(add, R.id.tv_add_bank_sendverifycode);
        idleUntil(() -> server.smsCode("13800138000") != null);
        type(add, R.id.et_add_bank_verify_code, server.smsCode("13800138000"));
        click(add, R.id.tv_add_bank_submit);
        idleUntil(add::isFinishing);
        // The new card follows the single seeded one in bankCards; holder and bank name are joined
        // for one comparison.
        JsonObject card = server.data().getAsJsonArray("bankCards").get(1).getAsJsonObject();
        assertEquals("张建国 中国建设银行", card.get("name").getAsString() + " " + card.get("bankName").getAsString());
        // The stored account must equal the number the scan put in the field, not a typed value.
        assertEquals(text(add, R.id.et_add_bank_number), card.get("account").getAsString());
        // Handing the add screen's result back makes the list reload, from one row to two.
        returnResult(add, cards);
        idleUntil(() -> rows(cards) == 2);
    }

    @Test
    public void freightStatisticsForAPickedRangeSumTheFeesAndOpenTheWaybill() {
        // The statistics screen opens from the Mine view with id waiting_count_text.
        Activity stats = open(mine("13800138000"), R.id.waiting_count_text, FreighStatisticsActivity.class);
        idleUntil(() -> !loading(stats)); // a user picks the range once the last month's (empty) list shows
        click(stats, R.id.tv_freigh_statis_starttime);
        // Sets the start of the range; the end date follows from the second picker.
        pickDate(2024, 3, 1);
        click(stats, R.id.tv_freigh_statis_endtime);
        pickDate(2024, 5, 12);
        // a header row, then WB1004 (signed 2024-05-11) and WB1007 (2024-03-03)
        idleUntil(() -> rows(stats) == 3);
        // The expected total is the sum of the two waybills' deliveryCashFee as the server holds
        // them, so no amount is fixed in the test. The shown total is parsed and compared within
        // 0.001.
        double fees = row("waybills", "code", "WB1004").get("deliveryCashFee").getAsDouble()
                + row("waybills", "code", "WB1007").get("deliveryCashFee").getAsDouble();
        assertEquals(fees, Double.parseDouble(text(stats, R.id.tv_freigh_statis_total)), 0.001);

        ListView list = list(stats);
        // Header count + 2 is the third row, WB1007. Its info icon, not the row, starts the
        // waybill detail.
        list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list).findViewById(R.id.iv_freigh_statis_list_info).performClick();
        // getNextStartedActivity only reads the intent the app started; the detail screen itself
        // is never built.
        Intent info = shadowOf(stats).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("WB1007", info.getStringExtra("code"));
    }

    @Test
    public void contractsAreSearchedAndOpenTheirFile() {
        // tapGrid finds the Mine grid entry by its icon resource rather than by position.
        Activity contracts = tapGrid(mine("13800138000"), R.drawable.my_order, OrderContractListActivity.class);
        idleUntil(() -> rows(contracts) == 2);
        // Searching for "HT202405" narrows the two contracts to one.
        type(contracts, R.id.et_search, "HT202405");
        click(contracts, R.id.tv_search);
        idleUntil(() -> rows(contracts) == 1);
        // Picking the contract starts an ACTION_VIEW intent on the file's URL instead of an in-app
        // screen.
        pickRow(contracts, 0);
        Intent file = shadowOf(contracts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("https://files.example/files/seed/HT2024050001.png", file.getDataString());
    }

    @Test
    public void eSignatureCertificateShowsTheCertifiedDriver() {
        Activity sign = tapGrid(mine("13800138000"), R.drawable.payment_method, ElectronicSignatureActivity.class);
        // A non-empty serial number marks the certificate loaded; name and licence number are then
        // joined into one comparison.
        idleUntil(() -> !text(sign, R.id.serial_number_text).isEmpty());
        assertEquals("张建国 370102198501011234", text(sign, R.id.user_name_text) + " " + text(sign, R.id.licence_no_text));
        // The seal must be drawn, so the image view needs a non-null drawable.
        assertNotNull(((ImageView) sign.findViewById(R.id.seal_image)).getDrawable());
    }

    @Test
    public void driverCertificationIsReadFromThePhotosAndSentForReview() throws Exception {
        // Drops the driver's driverCert from the user's row before the screen opens; the end of
        // the test reads driverCert back from the same row.
        row("users", "code", "U1001").remove("driverCert");
        Activity cert = tapGrid(mine("13800138000"), R.drawable.driver_lifline, TrackingDriverCertificationActivity.class);
        // The phone field is prefilled with the login phone, which marks the form ready for
        // photos.
        idleUntil(() -> "13800138000".equals(text(cert, R.id.et_phone)));
        // Each photo returns a file whose JSON text is read as the card's fields. The front of the
        // ID fills the name, and the wait for it ends the upload.
        photo(cert, R.id.iv_identification_front, "{'number':'370102198501011234','name':'张建国'}");
        idleUntil(() -> "张建国".equals(text(cert, R.id.et_name)));
        photo(cert, R.id.iv_identification_back, "{'valid_from':'2015-03-01','valid_to':'长期','issue':'历下分局'}");
        // A valid_to of 长期 is shown as 2099-01-01.
        idleUntil(() -> "2099-01-01".equals(text(cert, R.id.tv_identification_due_date)));
        photo(cert, R.id.iv_driver_license, "{'number':'3701','class':'A2','issuing_authority':'交警支队',"
                + "'valid_from':'2018-05-01','valid_to':'2028-05-01','issue_date':'2012-05-01'}");
        // The licence's issue_date becomes the first licence date.
        idleUntil(() -> "2012-05-01".equals(text(cert, R.id.tv_driver_first_date)));
        photo(cert, R.id.iv_driver_license_back, "{'file_number':'370100123456'}");
        // The file_number on the licence back fills the archive number.
        idleUntil(() -> "370100123456".equals(text(cert, R.id.et_archive_no)));
        // The work licence photo is plain text, not JSON, so its number is typed and its due date
        // picked by hand.
        photo(cert, R.id.iv_work_license, "work licence");
        type(cert, R.id.et_work_license, "37010020120001");
        click(cert, R.id.tv_work_due_date);
        pickDate(2030, 6, 1);

        click(cert, R.id.tv_submit);
        idleUntil(cert::isFinishing);
        JsonObject sent = row("users", "code", "U1001").getAsJsonObject("driverCert");
        // After submit the certificate is stored with authStatus 3. It keeps the A2 class read
        // from the licence and the due date picked as 2030-06-01; the three values are joined for
        // one comparison.
        assertEquals("3 A2 2030-06-01", sent.get("authStatus").getAsString() + " " + sent.get("allowVehicleClass").getAsString()
                + " " + sent.get("workLicenseDueDate").getAsString());
        // The uploaded image is stored as a server path containing /files/.
        assertTrue(sent.get("workLicenseImg").getAsString().contains("/files/"));
    }

    @Test
    public void companyFleetCertificationIsReadFromIdAndLicencePhotosAndSentForReview() throws Exception {
        // Drops teamCert from the fleet user U4001, who logs in as 13800138004, so it can be read
        // back after submit.
        row("users", "code", "U4001").remove("teamCert");
        Activity cert = tapGrid(mine("13800138004"), R.drawable.truck_lifline, TrackingCarCertificationActivity.class);
        // editText_1 is prefilled with the login phone once the form has loaded.
        idleUntil(() -> "13800138004".equals(text(cert, R.id.editText_1)));
        // textView_2 and textView_3 are choices on the form; after textView_3 the identity block
        // is checked by visibility.
        click(cert, R.id.textView_2);
        type(cert, R.id.editText_2, "鲁运车队");
        click(cert, R.id.textView_3);
        // the identity block holds the permit both kinds of fleet give, not the personal city and address
        assertTrue(cert.findViewById(R.id.imageView4).isShown());
        assertFalse(cert.findViewById(R.id.textView_7).isShown());
        // The ID front fills the holder name into editText_3.
        photo(cert, R.id.imageView1, "{'number':'370102198001011111','name':'孙丽'}");
        idleUntil(() -> "孙丽".equals(text(cert, R.id.editText_3)));
        // A back side with only valid_to 长期 shows 2099-01-01 in textView_6.
        photo(cert, R.id.imageView2, "{'valid_to':'长期'}");
        idleUntil(() -> "2099-01-01".equals(text(cert, R.id.textView_6)));
        type(cert, R.id.editText_5, "历下分局");
        // The date picked here is stored as identificationValidFrom 2019-01-01.
        click(cert, R.id.textView_5);
        pickDate(2019, 1, 1);
        click(cert, R.id.textView_10);
        // The business licence fills the company name into editText_10. Its registration_number
        // and address come back as letterOfCredit and homeAddress.
        photo(cert, R.id.imageView6, "{'legal_representative':'孙丽','registration_number':'9137','name':'鲁运物流','address':'泉城路2号'}");
        idleUntil(() -> "鲁运物流".equals(text(cert, R.id.editText_10)));
        // Picks the first province, city and county. The stored driverCity must match the text
        // shown in textView_11, and countyCode must not be empty.
        chooseCity(cert, R.id.textView_11);
        type(cert, R.id.editText_6, "370100000009");

        // textView_12 submits the form; the screen finishing marks the reply.
        click(cert, R.id.textView_12);
        idleUntil(cert::isFinishing);
        JsonObject sent = row("users", "code", "U4001").getAsJsonObject("teamCert");
        assertEquals("3 2019-01-01 9137 泉城路2号", sent.get("authStatus").getAsString() + " " + sent.get("identificationValidFrom").getAsString()
                + " " + sent.get("letterOfCredit").getAsString() + " " + sent.get("homeAddress").getAsString());
        assertEquals(text(cert, R.id.textView_11), sent.get("driverCity").getAsString());
        assertEquals("370100000009", sent.get("permitNumber").getAsString());
        assertFalse(sent.get("countyCode").getAsString().isEmpty());
    }

    @Test
    public void fleetAddsAVehicleReadFromItsPapersAndTheListShowsIt() throws Exception {
        // The fleet user 13800138003 starts with two vehicles in the list.
        Activity vehicles = tapGrid(mine("13800138003"), R.drawable.driver, TheVehicleManagActivity.class);
        idleUntil(() -> rows(vehicles) == 2);
        Activity add = open(vehicles, R.id.tv_bottom_button, VehicleCertificationActivity.class);
        // The licence front's vehicle_type is shown as the classification; the wait for it ends
        // the upload.
        photo(add, R.id.iv_license_front, "{'number':'鲁A55555','name':'赵刚','use_character':'货运','vin':'LZZ1','issuing_authority':'交警支队',"
                + "'register_date':'2020-05-01','issue_date':'2020-05-02','vehicle_type':'重型普通货车'}");
        idleUntil(() -> "重型普通货车".equals(text(add, R.id.tv_classification)));
        // The back of the licence yields a total weight of 25.0, which equals (18000 + 7000) kg in
        // tonnes.
        photo(add, R.id.iv_license_back, "{'dimension':'6900×2400×2880mm','remarks':'检验有效期至：2026-05-31',"
                + "'traction_mass':'18000kg','unladen_mass':'7000kg'}");
        idleUntil(() -> "25.0".equals(text(add, R.id.et_total_weight)));
        // Only the digits 370100123456 of the road permit's licence_number reach the number field.
        photo(add, R.id.iv_road_cert, "{'license_number':'鲁交运管济字370100123456号'}");
        idleUntil(() -> "370100123456".equals(text(add, R.id.et_road_cert_number_alt)));
        // pickType(1) chooses the second row of each dictionary sheet: first the energy type, then
        // the plate colour.
        click(add, R.id.tv_energy_type);
        pickType(1);
        click(add, R.id.tv_plate_color);
        pickType(1);
        // Clicks the trailer view; the stored hasTrailer is then checked as "0".
        click(add, R.id.tv_trailer_no);
        photo(add, R.id.iv_vehicle, "vehicle");
        photo(add, R.id.iv_permit, "permit");
        click(add, R.id.tv_permit_date);
        pickDate(2030, 1, 1);
        type(add, R.id.et_permit_number, "370100000001");
        type(add, R.id.et_remarks, "夜间不装货");

        click(add, R.id.tv_vehicle_submit);
        idleUntil(add::isFinishing);
        // The new vehicle is the seventh entry in vehicles. Plate, classification code, energy
        // type and trailer flag are joined for one comparison.
        JsonObject v = server.data().getAsJsonArray("vehicles").get(6).getAsJsonObject();
        assertEquals("鲁A55555 H01 B 0", v.get("licenseNumber").getAsString() + " " + v.get("classificationCode").getAsString()
                + " " + v.get("vehicleEnergyType").getAsString() + " " + v.get("hasTrailer").getAsString());
        assertEquals("夜间不装货", v.get("remarks").getAsString());
        // Returning the add screen's result reloads the fleet list from two vehicles to three.
        returnResult(add, vehicles);
        idleUntil(() -> rows(vehicles) == 3);
        // The change record screen also lists three entries.
        Activity changes = open(vehicles, R.id.iv_change_record, VehicleChangeRecordActivity.class);
        idleUntil(() -> rows(changes) == 3);

        // the sent-back V3002, its papers now on file as the new vehicle's, is certified from its row
        JsonObject sentBack = row("vehicles", "code", "V3002");
        // Copies onto V3002 only the fields it lacks, so its own values, such as its code and
        // plate, stay as they are.
        v.entrySet().forEach(e -> { if (!sentBack.has(e.getKey())) sentBack.add(e.getKey(), e.getValue()); });
        ListView list = list(vehicles);
        // Scans from the first item past the headers until V3002's row; the loop relies on that
        // row being present.
        int at = list.getHeaderViewsCount();
        while (!"V3002".equals(((TeamVehicleInfo) list.getItemAtPosition(at)).getVehicleCode())) at++;
        // The row's modify-time area, not the row itself, opens the certification form for that
        // vehicle.
        list.getAdapter().getView(at, null, list).findViewById(R.id.ll_modify_time).performClick();
        Activity cert = next(vehicles, VehicleCertificationActivity.class);
        // A TextView showing V3002's plate marks the form as loaded with that vehicle's data; the
        // remarks copied from the new vehicle must show too.
        idleUntil(() -> find(cert.getWindow().getDecorView(), TextView.class, t -> "鲁A99999".contentEquals(t.getText())) != null);
        assertEquals("夜间不装货", text(cert, R.id.et_remarks));
        click(cert, R.id.tv_vehicle_submit);
        idleUntil(cert::isFinishing);
        // Resubmitting sets V3002's authStatus to 3.
        assertEquals("3", sentBack.get("authStatus").getAsString());
        returnResult(cert, vehicles);
        // pos copies at so the lambda captures an effectively final value.
        int pos = at;
        // After the result returns, the same row's item must report authStatus 3.
        idleUntil(() -> "3".equals(((TeamVehicleInfo) list.getItemAtPosition(pos)).getAuthStatus()));
    }

    // ---- helpers ----

    /** Logs in and opens the Mine tab, its grid built for the user's role. */
    private static MainActivity mine(String phone) {
        // Every seeded user in these tests logs in with the same password.
        login(phone, "Abc12345");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        // The grid is filled only after the tab builds it for the user's role, so an empty grid
        // means not ready.
        idleUntil(() -> ((GridView) main.findViewById(R.id.icon_grid)).getCount() > 0);
        return main;
    }

    /**
     * Clicks each grid item whose image resource equals icon, passing the index as position and
     * id, then returns the screen the click started.
     */
    private static Activity tapGrid(MainActivity main, int icon, Class<? extends Activity> screen) {
        GridView grid = main.findViewById(R.id.icon_grid);
        for (int i = 0; i < grid.getCount(); i++)
            if (((IconNameInfo) grid.getAdapter().getItem(i)).getImageRes() == icon) grid.performItemClick(null, i, i);
        return next(main, screen);
    }

    /** Clicks the view and starts the screen it opened, with the intent as the app built it. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        // The intent is the one the click produced, so extras the app put on it reach the new
        // screen.
        click(from, viewId);
        return next(from, screen);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity done, Activity caller) {
        // The screen must have called finish before its result is handed on.
        assertTrue(done.isFinishing());
        // receiveResult matches the caller's pending request by the finished screen's own intent,
        // then passes on the result code and intent that screen set.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a) {
        // Takes the first shown ListView in the window, so a hidden list in the same screen is
        // skipped.
        return find(a.getWindow().getDecorView(), ListView.class, View::isShown);
    }

    private static int rows(Activity a) {
        ListView l = list(a);
        // A screen with no shown list counts as -1 rows.
        return l == null ? -1 : rows(l);
    }

    private static void pickRow(Activity screen, int row) {
        ListView l = list(screen);
        // Offsets the row by the list's header count; the id passed is 0.
        l.performItemClick(null, l.getHeaderViewsCount() + row, 0);
    }

    /** Picks the first province, city and county in the chooser the view opens; the pick goes back down the chain. */
    private static void chooseCity(Activity caller, int viewId) throws Exception {
        // Clicks the view that starts the first level of the city chooser.
        click(caller, viewId);
        List<Activity> chain = new ArrayList<>(List.of(caller));
        List<Integer> codes = new ArrayList<>();
        do {
            // Each level is built from the intent the previous level started for result, and its
            // request code is kept for the way back.
            IntentForResult asked = shadowOf(chain.get(chain.size() - 1)).getNextStartedActivityForResult();
            Activity level = Robolectric.buildActivity(UserChooseCityActivity.class, asked.intent).setup().get();
            codes.add(asked.requestCode);
            chain.add(level);
            // Waits for the level's rows, then picks the first. At each level but the last this
            // starts the next one; at the last it finishes, which ends the loop.
            idleUntil(() -> rows(level) > 0);
            pickRow(level, 0);
        } while (!chain.get(chain.size() - 1).isFinishing());
        // the levels' intents differ only in extras, so each result goes back under its own request code
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected, so reflection with setAccessible is used to call it.
        result.setAccessible(true);
        // Walks from the innermost level outward, giving each parent its child's result code and
        // intent under the code that child was started with.
        for (int i = chain.size() - 1; i > 0; i--)
            result.invoke(chain.get(i - 1), codes.get(i - 1), shadowOf(chain.get(i)).getResultCode(), shadowOf(chain.get(i)).getResultIntent());
    }

    /** Returns, from the photo selector the view opens, a photo whose text the OCR stand-in reads (JSON, ' for "). */
    private static void photo(Activity screen, int viewId, String text) throws Exception {
        click(screen, viewId);
        // Takes the pending photo request that the click started.
        IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Names the file after the view id, so each photo view gets its own file. Single quotes
        // become double quotes to make the text JSON.
        File file = new File(screen.getCacheDir(), viewId + ".jpg");
        Files.writeString(file.toPath(), text.replace('\'', '"'));
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getPath());
        // The result carries a list of one LocalMedia under EXTRA_RESULT, sent with RESULT_OK
        // against the original request intent.
        Intent result = new Intent().putExtra(BasePictureActivity.EXTRA_RESULT, new ArrayList<>(List.of(picked)));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's dialog holds the screen
    }

    /** Picks a row of the open dictionary sheet and confirms. */
    private static void pickType(int row) {
        // Waits until the newest dialog is a showing VehicleTypePicker, so a sheet still opening
        // is not missed.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VehicleTypePicker && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ListView) sheet.findViewById(R.id.lv)).performItemClick(null, row, row);
        sheet.findViewById(R.id.tv_confirm).performClick();
    }

    /** Turns the wheels of the open date picker (month from 1) and confirms. */
    private static void pickDate(int... ymd) {
        // The newest dialog must be the AlertDialog holding the date wheels.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first shown wheel's parent is taken as the group that holds the wheels in year,
        // month, day order.
        ViewGroup wheels = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class, View::isShown).getParent();
        for (int i = 0; i < ymd.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // Calls the wheel's change listener directly with the wanted value as the new value;
            // the wheel's own value is left as it was.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), ymd[i]);
        }
        // Confirms with the positive button, then runs the main looper so the picked date reaches
        // the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
