/*
 * Drives the goods flows through the app's screens under Robolectric at a fixed 360x640 dp screen
 * size. It covers the home recommendations, the goods tab filters, common routes, matchmaking, and
 * taking an order as an owner driver, a fleet or a plain driver. Robolectric records started
 * activities instead of running them, so next and forResult read the recorded intents, launch
 * starts the target by hand, and deliver feeds its result back. answer and pick chain these steps
 * through the cascading pickers, one list screen per level. Outcomes are checked through the goods
 * codes a list shows (codes, assertListed) or through the test server's JSON collections such as
 * routes and waybills.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldarex.AppTestBase;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.goods.AddRunZoneActivity;
import com.aldarex.activity.goods.GoodsSourceInfoActivity;
import com.aldarex.activity.goods.GoodsSourceListActivity;
import com.aldarex.activity.goods.GoodsSourceSearchActivity;
import com.aldarex.activity.goods.MatchTradeActivity;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.activity.order.ChooseTheDriverActivity;
import com.aldarex.model.RunZoneInfo;
import com.aldarex.model.goods.GoodsSourceListInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods jobs, driven through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsJobsTest extends AppTestBase {

    @Test
    public void homeShowsRecommendedGoodsOpensOneAndDialsTheShipper() throws Exception {
        // Without logging in, the home tab must list more than two recommended goods.
        MainActivity main = launch(MainActivity.class);
        // Takes the first ListView that views finds under the content frame as the recommendation
        // list.
        ListView list = views(main.findViewById(R.id.fl_content), ListView.class).get(0);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Adapter positions count header views, so the first goods row sits at the header count.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("山东省济南市历下区工业南路88号煤场", text(row, R.id.text_shipper_address));
        row.findViewById(R.id.iv_call_button).performClick();
        // The dial intent has no component and is let through by next only because its action is
        // ACTION_DIAL.
        assertEquals("tel:053188880001", next(main).getDataString());
        // Clicking the row must open the detail screen with the goods code in the code extra.
        list.performItemClick(row, first, 0);
        Intent detail = next(main);
        assertEquals(GoodsSourceInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("GS20240101001", detail.getStringExtra("code"));

        // the goods button starts the main screen on its goods tab: the running one, on top, takes
        // the start unless the manifest gives it the standard launch mode
        main.findViewById(R.id.source_text).performClick();
        Intent goods = next(main);
        Activity shown = main;
        // Under the standard mode a new instance receives the intent; any other mode is simulated
        // by handing the intent to the running instance through onNewIntent.
        if (main.getPackageManager().getActivityInfo(goods.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            shown = launch(MainActivity.class, goods);
        } else {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, goods);
        }
        assertEquals(R.id.rb_goods_sources, ((RadioGroup) shown.findViewById(R.id.rg_tabs)).getCheckedRadioButtonId());
    }

    @Test
    public void goodsTabFiltersByAreaPickersCoalTypeAndKeyword() throws Exception {
        // loginAs drops the screens the login started, so next and forResult below see only what
        // this test taps.
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_goods_sources).performClick();
        // the tab's own origin picker: a province, then its "no limit" city, filters by the province
        answer(main, main.findViewById(R.id.tv_home_choose_origin_city), "山西省", "不限");
        assertEquals("山西省", text(main.getWindow().getDecorView(), R.id.tv_home_choose_origin_city));
        // Filtering by that province must leave only GS20240101002.
        assertListed("[GS20240101002]", main);

        main.findViewById(R.id.tv_gs_search).performClick();
        // The search form is started for a result; launch runs it by hand from the recorded
        // intent.
        IntentForResult search = forResult(main);
        GoodsSourceSearchActivity form = launch(GoodsSourceSearchActivity.class, search.intent);
        // Each call walks the cascaded picker screens one level per text: province, city,
        // district.
        answer(form, form.findViewById(R.id.ll_consignor), "山东省", "济南市", "历下区");
        answer(form, form.findViewById(R.id.ll_consignee), "河南省", "郑州市", "金水区");
        answer(form, form.findViewById(R.id.ll_goods_type), "原煤");
        ((EditText) form.findViewById(R.id.et_seach)).setText("煤");
        form.findViewById(R.id.tv_confirm).performClick();
        Intent filters = shadowOf(form).getResultIntent();
        // The result must carry the county codes for both ends and the coal type code; the
        // expected string joins the three with spaces.
        assertEquals("370102 410105 01", filters.getStringExtra("consignorCountyCode") + " "
                + filters.getStringExtra("consigneeCountyCode") + " " + filters.getStringExtra("coalType"));
        // Feeding the form's result back must show the picked district as origin and list only
        // GS20240101001.
        deliver(main, search, filters);
        assertEquals("历下区", text(main.getWindow().getDecorView(), R.id.tv_home_choose_origin_city));
        assertListed("[GS20240101001]", main);
        // an origin picked on the tab afterwards keeps the searched destination (金水区): 东胜区's goods run elsewhere
        answer(main, main.findViewById(R.id.tv_home_choose_origin_city), "内蒙古自治区", "鄂尔多斯市", "东胜区");
        assertEquals("金水区", text(main.getWindow().getDecorView(), R.id.tv_home_choose_destination_city));
        assertListed("[]", main);
    }

    @Test
    public void commonRoutesAreAddedBrowsedAndSwipedAway() throws Exception {
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_goods_sources).performClick();
        main.findViewById(R.id.rb_goods_tab_route).performClick();
        // Runs the main looper's pending work from the tab switches before the add button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_add).performClick();
        IntentForResult add = forResult(main);
        AddRunZoneActivity form = launch(AddRunZoneActivity.class, add.intent);
        View root = form.getWindow().getDecorView();
        // The label's parent is tapped, since the picker opens from the row that holds the label.
        answer(form, (View) find(root, "装货地").getParent(), "山东省", "济南市", "市中区");
        answer(form, (View) find(root, "卸货地").getParent(), "河南省", "郑州市", "中原区");
        // label_first saves the route and the form finishes. The new route is then the second
        // entry in routes, after the seeded one.
        form.findViewById(R.id.label_first).performClick();
        idleUntil(form::isFinishing);
        JsonObject route = server.data().getAsJsonArray("routes").get(1).getAsJsonObject();
        assertEquals("370103 市中区 410102 中原区", route.get("consignorCountyCode").getAsString() + " " + route.get("consignorAddress").getAsString()
                + " " + route.get("consigneeCountyCode").getAsString() + " " + route.get("consigneeAddress").getAsString());
        deliver(main, add, shadowOf(form).getResultIntent());

        ListView routes = list(main, RunZoneInfo.class);
        // Counts data rows only, taking header and footer views off the adapter count: the seeded
        // route plus the new one.
        idleUntil(() -> routes.getAdapter().getCount() - routes.getHeaderViewsCount() - routes.getFooterViewsCount() == 2);
        routes.performItemClick(null, routes.getHeaderViewsCount(), 0);
        Intent goods = next(main);
        // Tapping the route must open a goods list filtered by its destination county, which lists
        // only GS20240101004.
        assertEquals("410102", goods.getStringExtra("consigneeCountyCode"));
        assertListed("[GS20240101004]", launch(GoodsSourceListActivity.class, goods));

        // The attached child is used instead of a row() view because a swipe needs real layout
        // coordinates; y is that row's vertical centre.
        View row = routes.getChildAt(routes.getHeaderViewsCount());
        int y = row.getTop() + row.getHeight() / 2;
        // A down at x 300, moves to 200 and then 60, and an up at 60 make a leftward swipe of 240
        // px across the row.
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}}) {
            routes.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1], y, 0));
        }
        // Advances the main looper by 300 ms so that timed work started by the swipe completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View delete = find(row, main.getString(R.string.delete));
        // An open menu has its container's translationX at 0, within 1 px.
        assertEquals("menu swiped open", 0f, ((View) delete.getParent()).getTranslationX(), 1f);
        delete.performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.confirm)).performClick();
        // Deleting the new route must leave only the seeded RT101.
        idleUntil(() -> server.data().getAsJsonArray("routes").size() == 1);
        assertEquals("RT101", server.data().getAsJsonArray("routes").get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void homeMatchButtonListsMatchmakingGoods() {
        loginAs("13800138000");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.match_text).performClick();
        // The match button starts MatchTradeActivity, which must list only GS20240101002; its
        // first row opens that goods source's detail.
        MatchTradeActivity match = launch(MatchTradeActivity.class, next(main));
        assertListed("[GS20240101002]", match);
        ListView list = list(match, GoodsSourceListInfo.class);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("GS20240101002", next(match).getStringExtra("code"));
    }

    @Test
    public void ownerDriverReadsTheContractAndTakesTheOrder() {
        loginAs("13800138002");
        GoodsSourceInfoActivity detail = openDetail("GS20240101001");
        // Counts owner U2001's waybills for this source with no fleet, so taking the order must
        // add exactly one.
        int taken = waybills("GS20240101001", "U2001", "");
        assertEquals("110", text(detail.getWindow().getDecorView(), R.id.goods_run_price));
        // Opens the contract dialog. Its title opens the contract template page on the server URL,
        // and its confirm takes the order and finishes the detail screen.
        detail.findViewById(R.id.tv_order_into_contract).performClick();
        View contract = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        contract.findViewById(R.id.tv_title).performClick();
        assertEquals(server.url() + "/api/v3/kuaiche/contracttmpl", next(detail).getStringExtra("url"));
        contract.findViewById(R.id.tv_confirm).performClick();
        idleUntil(detail::isFinishing);
        assertEquals(taken + 1, waybills("GS20240101001", "U2001", ""));
    }

    @Test
    public void fleetTakesTheOrderForTheDriversItPicks() {
        loginAs("13800138003");
        GoodsSourceInfoActivity detail = openDetail("GS20240101003");
        detail.findViewById(R.id.tv_order_into_contract).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // For a fleet, confirming must start the driver chooser for a result with multiple
        // selection allowed.
        IntentForResult choose = forResult(detail);
        assertTrue(choose.intent.getBooleanExtra("isSupportMultiple", false));
        ChooseTheDriverActivity drivers = launch(ChooseTheDriverActivity.class, choose.intent);
        ListView list = views(drivers.getWindow().getDecorView(), ListView.class).get(0);
        // Rows are located by the driver's name text and polled until both names appear.
        idleUntil(() -> row(list, "周明") >= 0 && row(list, "张建国") >= 0);
        for (String name : new String[] {"周明", "张建国"}) {
            list.getAdapter().getView(row(list, name), null, list).findViewById(R.id.iv_check_above).performClick();
        }
        drivers.findViewById(R.id.tv_submit_bottom_content).performClick();
        idleUntil(drivers::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(drivers).getResultCode());
        // Each picked driver must get one waybill under fleet U3001.
        assertEquals(1, waybills("GS20240101003", "U1003", "U3001"));
        assertEquals(1, waybills("GS20240101003", "U1001", "U3001"));
        // Returning the chooser's result must make the detail screen finish.
        deliver(detail, choose, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void plainDriverTakesOnlyMatchmakingOrdersAndAFullSourceIsRefused() {
        loginAs("13800138000");
        // A plain driver gets no take button on GS20240101001, while the matchmaking source
        // GS20240101002 offers one and yields a waybill under U3001.
        assertEquals(View.GONE, openDetail("GS20240101001").findViewById(R.id.tv_order_into_contract).getVisibility());
        GoodsSourceInfoActivity detail = openDetail("GS20240101002");
        detail.findViewById(R.id.tv_order_into_contract).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(detail::isFinishing);
        assertEquals(1, waybills("GS20240101002", "U1001", "U3001"));

        loginAs("13800138002");
        GoodsSourceInfoActivity full = openDetail("GS20240101005");
        // Clearing old toasts first makes the poll wait for the refusal toast itself; the detail
        // must then stay open.
        ShadowToast.reset();
        full.findViewById(R.id.tv_order_into_contract).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("this goods source is taken", ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
    }

    @Test
    public void routesPageSendsALoggedOutDriverToLogIn() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_goods_sources).performClick();
        main.findViewById(R.id.rb_goods_tab_route).performClick();
        // A logged-out tap on the routes tab must start LoginActivity and fall back to the source
        // tab, with the tab container still visible.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_goods_tab_source)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_container).getVisibility());
    }

    /** The detail screen, as GoodsSourceInfoActivity.open builds it from a goods row, once loaded. */
    static GoodsSourceInfoActivity openDetail(String code) {
        // Launches the detail directly with the code extra and waits until situation_order_code
        // shows the code, which marks the data as loaded.
        GoodsSourceInfoActivity detail = launch(GoodsSourceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsSourceInfoActivity.class).putExtra("code", code));
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.situation_order_code).contains(code));
        return detail;
    }

    /** How many waybills of the goods source the driver carries for the fleet ("" for none). */
    int waybills(String goods, String driver, String team) {
        int n = 0;
        // Compares the joined goods, driver and team codes, so "" as team matches waybills whose
        // teamCode is empty.
        for (JsonElement e : server.data().getAsJsonArray("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if ((goods + driver + team).equals(w.get("mainOrderCode").getAsString() + w.get("driverUserCode").getAsString()
                    + w.get("teamCode").getAsString())) n++;
        }
        return n;
    }

    /** Logs in (password Abc12345) and forgets the screens the login opened. */
    static void loginAs(String phone) {
        login(phone, "Abc12345");
        // Drains the application's recorded started intents, which are the screens the login
        // opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    /** The next screen the app started (system requests such as the location permission aside). */
    static Intent next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Skips intents with no component unless they dial; returns null once the queue is empty.
        while (intent != null && intent.getComponent() == null && !Intent.ACTION_DIAL.equals(intent.getAction())) {
            intent = shadowOf(screen).getNextStartedActivity();
        }
        return intent;
    }

    /** The next screen the app started for a result, with its request code. */
    static IntentForResult forResult(Activity screen) {
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Skips entries with a negative request code (plain starts, as startActivity uses -1) or
        // with no component; returns null once none remain.
        while (started != null && (started.requestCode < 0 || started.intent.getComponent() == null)) {
            started = shadowOf(screen).getNextStartedActivityForResult();
        }
        return started;
    }

    /** Hands the result back to the screen (or its fragment) that started it. */
    static void deliver(Activity screen, IntentForResult started, Intent result) {
        // Always reports RESULT_OK, then idles the main looper so work posted while handling the
        // result runs before the caller checks the screen.
        shadowOf(screen).callOnActivityResult(started.requestCode, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens a picker, picks the rows and hands the result back. */
    static void answer(Activity screen, View opener, String... rows) throws Exception {
        opener.performClick();
        IntentForResult started = forResult(screen);
        // The result delivered is the one pick returns after walking every level of the picker.
        deliver(screen, started, pick(started.intent, rows));
    }

    /** Opens the list screen of the intent, taps the row showing the first text (the next texts on
     *  the screens it opens in turn) and returns the result it finishes with. */
    static Intent pick(Intent intent, String... rows) throws Exception {
        // The screen class comes from the recorded intent's component, so any list picker can be
        // driven this way.
        Activity screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        ListView list = views(screen.getWindow().getDecorView(), ListView.class).get(0);
        idleUntil(() -> row(list, rows[0]) >= 0);
        // With three texts, the first is tapped here, the second on the screen this tap starts,
        // and the third on the one after that. Each level delivers its result upward before
        // finishing.
        list.performItemClick(null, row(list, rows[0]), 0);
        IntentForResult next = forResult(screen);
        // When the tap starts no further picker, this level returns directly and any later texts
        // go unused.
        if (next != null) {
            deliver(screen, next, pick(next.intent, Arrays.copyOfRange(rows, 1, rows.length)));
        }
        // A tapped row must finish its screen, and that screen then holds the result intent.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    /** The adapter position of the row that shows the text, or -1. */
    static int row(ListView list, String text) {
        // Each row is built by getView without being attached, and find then searches its text
        // views.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) return i;
        }
        return -1;
    }

    /** Waits until the screen lists these goods codes (as "[A, B]"). */
    static void assertListed(String expected, Activity screen) {
        try {
            // If idleUntil gives up with an AssertionError, an equality assertion replaces it so
            // the report shows the expected and the actual codes.
            idleUntil(() -> expected.equals(codes(screen)));
        } catch (AssertionError e) {
            assertEquals(expected, codes(screen));
        }
    }

    static String codes(Activity screen) {
        List<String> codes = new ArrayList<>();
        ListView list = list(screen, GoodsSourceListInfo.class);
        // Items of other types are skipped; with no matching list the result is "[]".
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GoodsSourceListInfo) codes.add(((GoodsSourceListInfo) item).getCode());
        }
        return codes.toString();
    }

    /** The list on screen whose rows hold items of the type. */
    static ListView list(Activity screen, Class<?> item) {
        for (ListView list : views(screen.getWindow().getDecorView(), ListView.class)) {
            // A list counts as matching only when it holds at least one item of the type, so an
            // empty list is never returned.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (item.isInstance(list.getAdapter().getItem(i))) return list;
            }
        }
        return null;
    }

    static View find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // Requires an exact whole-text match; the first view in depth-first order wins.
            if (text.equals(view.getText().toString())) return view;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of the type under the root that are on screen (or in a row not yet attached). */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view that is not VISIBLE is skipped with its whole subtree. A detached row from
        // getView still counts, since only its own visibility flag is read.
        if (root.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        // Searches depth-first, parent before children, so get(0) is the outermost match in layout
        // order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
