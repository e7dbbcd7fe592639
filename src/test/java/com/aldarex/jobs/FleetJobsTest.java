/*
 * Exercises fleet membership end to end. Each test logs in as a driver or a fleet account, opens a
 * screen from the Mine tab's icon grid, and taps rows and buttons. It then polls the test server's
 * JSON collections (applyLogs, inviteLogs, members, vehicles) until the expected records appear or
 * vanish. The helpers fall into two groups: UI navigation (open, page, list, row, confirm) and
 * server inspection (fresh, has, count, field), and the second group synchronizes on the server
 * object. Row views come fresh from the adapter each time, so a click acts on the item the adapter
 * holds now.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldarex.AppTestBase;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.model.fleets.DriverManagerInfo;
import com.aldarex.activity.fleets.DriverAddFleetActivity;
import com.aldarex.activity.fleets.DriverManagerActivity;
import com.aldarex.activity.fleets.FleetChangeRecordActivity;
import com.aldarex.activity.fleets.HasAddedFleetListActivity;
import com.aldarex.activity.fleets.UnBindVehiclesActivity;
import com.aldarex.model.IconNameInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Joining fleets, inviting drivers, my fleets, managing a fleet's drivers. */
@RunWith(RobolectricTestRunner.class)
public class FleetJobsTest extends AppTestBase {

    @Test
    public void driverAppliesToAFleetAndAgreesToAnInvitation() {
        login("13800138000", "Abc12345");
        // Re-dates the pending invitations to now so the invitation page lists them.
        fresh("inviteLogs");
        // The hub holds two fragment pages: page 0 lists the fleets a driver can apply to and page
        // 1 the invitations received.
        FragmentActivity hub = (FragmentActivity) open(R.drawable.mine_add_car, DriverAddFleetActivity.class);
        ListView teams = list(page(hub, 0));
        idleUntil(() -> rows(teams) == 2); // a user searches the list once it shows
        EditText search = hub.findViewById(R.id.editText);
        search.setText("鲁运");
        // Fires the keyboard search action, which must narrow the two fleets to the one match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(teams) == 1);
        // The row's action text dials the fleet's number; the shadow only records the dial intent.
        row(teams, 0).findViewById(R.id.text_action).performClick();
        assertEquals("tel:13800138004", shadowOf(hub).getNextStartedActivity().getData().toString());
        // Ticks the fleet; the page's submit button then sends the application, expected in
        // applyLogs as team U4001 and user U1001.
        row(teams, 0).findViewById(R.id.iv_check_above).performClick();
        page(hub, 0).findViewById(R.id.tv_bt_pt_salary_submit_button).performClick();
        idleUntil(() -> has("applyLogs", "U4001", "U1001"));

        ListView invites = list(page(hub, 1));
        idleUntil(() -> rows(invites) == 1);
        assertEquals("鲁运物流有限公司", ((TextView) row(invites, 0).findViewById(R.id.tv_time)).getText().toString());
        // Agreeing must add the driver to members of U4001 and then drop the invitation from the
        // list.
        row(invites, 0).findViewById(R.id.btn_modify_transport).performClick();
        idleUntil(() -> has("members", "U4001", "U1001"));
        idleUntil(() -> rows(invites) == 0);
    }

    @Test
    public void aRefusedApplicationShowsTheServersMessageAndARefusedInvitationJoinsNothing() {
        login("13800138000", "Abc12345");
        fresh("inviteLogs");
        FragmentActivity hub = (FragmentActivity) open(R.drawable.mine_add_car, DriverAddFleetActivity.class);
        ListView teams = list(page(hub, 0));
        idleUntil(() -> rows(teams) == 2);
        row(teams, 0).findViewById(R.id.iv_check_above).performClick(); // the fleet the driver is in
        page(hub, 0).findViewById(R.id.tv_bt_pt_salary_submit_button).performClick();
        // String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
        // throwing.
        idleUntil(() -> "already in this fleet".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ListView invites = list(page(hub, 1));
        idleUntil(() -> rows(invites) == 1);
        // Refusing must delete the invitation without creating a membership.
        row(invites, 0).findViewById(R.id.btn_cancel).performClick();
        idleUntil(() -> !has("inviteLogs", "U4001", "U1001"));
        assertFalse(has("members", "U4001", "U1001"));
    }

    @Test
    public void fleetInvitesDriversAndAgreesToAnApplication() {
        login("13800138003", "Abc12345");
        fresh("applyLogs");
        FragmentActivity hub = (FragmentActivity) open(R.drawable.add_team_driver, DriverAddFleetActivity.class);
        ListView drivers = list(page(hub, 0));
        // A fleet account sees four drivers on page 0.
        idleUntil(() -> rows(drivers) == 4);
        // Rows 0, 1 and 3 are ticked first, so tapping row 2 as a fourth must be refused with the
        // sixth_line toast. That leaves at most three ticked, and after row 0 is unticked two
        // drivers get invitations.
        for (int i : new int[] {0, 1, 3, 2}) {
            row(drivers, i).findViewById(R.id.iv_check_above).performClick();
        }
        assertEquals(hub.getString(R.string.sixth_line), ShadowToast.getTextOfLatestToast());
        row(drivers, 0).findViewById(R.id.iv_check_above).performClick(); // a second tap unticks
        page(hub, 0).findViewById(R.id.tv_bt_pt_salary_submit_button).performClick();
        idleUntil(() -> has("inviteLogs", "U3001", "U2001") && has("inviteLogs", "U3001", "U1005"));
        assertFalse("at most three, and unticked drivers are not invited", has("inviteLogs", "U3001", "U1002"));

        ListView applications = list(page(hub, 1));
        idleUntil(() -> rows(applications) == 1);
        // For a fleet, page 1 lists applications, and agreeing must add applicant U1002 to members
        // of U3001.
        assertEquals("赵刚车队", ((TextView) row(applications, 0).findViewById(R.id.tv_time)).getText().toString());
        row(applications, 0).findViewById(R.id.btn_modify_transport).performClick();
        idleUntil(() -> has("members", "U3001", "U1002"));
    }

    @Test
    public void driverLeavesAFleetAndSeesItInTheHistory() {
        login("13800138000", "Abc12345");
        Activity fleets = open(R.drawable.truck_driver, HasAddedFleetListActivity.class);
        ListView list = list(fleets.getWindow().getDecorView());
        idleUntil(() -> rows(list) == 1);
        // Tapping the row asks to leave the fleet, and after confirming, U1001's membership in
        // U3001 must go.
        row(list, 0).findViewById(R.id.line_item_layout).performClick();
        confirm();
        idleUntil(() -> !has("members", "U3001", "U1001"));
        idleUntil(() -> rows(list) == 0);

        // The title bar's right image opens the change history; its first row must be the exit
        // event.
        fleets.findViewById(R.id.right_img).performClick();
        Activity history = next(fleets, FleetChangeRecordActivity.class);
        ListView changes = list(history.getWindow().getDecorView());
        idleUntil(() -> rows(changes) == 2);
        assertEquals("退出", ((TextView) row(changes, 0).findViewById(R.id.text_event_type)).getText().toString());
    }

    @Test
    public void fleetTogglesReceivingUnbindsAndBindsAVehicleAndRemovesADriver() {
        login("13800138003", "Abc12345");
        Activity manager = open(R.drawable.driver_manager, DriverManagerActivity.class);
        ListView drivers = list(manager.getWindow().getDecorView());
        idleUntil(() -> rows(drivers) == 2);
        // row 0 is U1003 with vehicle V3001, allowed to receive
        row(drivers, 0).findViewById(R.id.text_toggle_button).performClick();
        // the list reloads after each change and drops a load asked for while one runs: wait for it
        idleUntil(() -> "0".equals(field("members", "U1003", "isAllowTeamMemberRecive"))
                && "0".equals(((DriverManagerInfo) drivers.getItemAtPosition(drivers.getHeaderViewsCount())).getIsAllowTeamMemberRecive()));
        // Tapping the title of a row that has a vehicle unbinds it, clearing userCode on V3001.
        // After the reload the row must show its empty-vehicle marker.
        row(drivers, 0).findViewById(R.id.text_title).performClick();
        idleUntil(() -> "".equals(field("vehicles", "V3001", "userCode")));
        idleUntil(() -> rows(drivers) == 2 && row(drivers, 0).findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);

        // With no vehicle, the same tap asks to bind one. Confirming opens the picker, and the
        // picker must finish with RESULT_OK once its first row is confirmed, leaving V3001 bound
        // to U1003.
        row(drivers, 0).findViewById(R.id.text_title).performClick();
        confirm();
        Activity picker = next(manager, UnBindVehiclesActivity.class);
        ListView vehicles = list(picker.getWindow().getDecorView());
        idleUntil(() -> rows(vehicles) > 0);
        // Positions include header views, so the first data row sits at getHeaderViewsCount().
        vehicles.performItemClick(null, vehicles.getHeaderViewsCount(), 0);
        confirm();
        idleUntil(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("U1003", field("vehicles", "V3001", "userCode"));

        // the row's swipe menu (its first child) holds "delete"
        ((ViewGroup) ((ViewGroup) row(drivers, 1)).getChildAt(0)).getChildAt(0).performClick();
        confirm();
        // Removing the driver in row 1 must leave one member of U3001.
        idleUntil(() -> count("members", "U3001") == 1);
    }

    // ---- helpers ----

    /** Opens the main screen's Mine tab, taps the grid icon and starts the screen it opens. */
    private Activity open(int icon, Class<? extends Activity> screen) {
        // Starts a new MainActivity on each call. The grid's adapter may not be set or filled
        // right after the tab click, so it is polled before being searched.
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        GridView grid = main.findViewById(R.id.icon_grid);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Clicks each grid item whose image resource equals icon, then hands the requested class
        // to next to get the started screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((IconNameInfo) grid.getAdapter().getItem(i)).getImageRes() == icon) {
                grid.performItemClick(null, i, i);
            }
        }
        return next(main, screen);
    }

    private static View page(FragmentActivity hub, int index) {
        // The fragment manager's order decides the page index; getView is null for a fragment that
        // has no view yet.
        Fragment f = hub.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    private static ListView list(View root) {
        // Takes whatever ListView find returns for a predicate that accepts every list.
        return find(root, ListView.class, v -> true);
    }

    private static View row(ListView l, int i) {
        // The data index is shifted past the header views. A null convertView makes the adapter
        // build a new row for that item instead of reusing an attached child.
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    /** Taps the positive button of the confirm dialog on top. */
    private static void confirm() {
        // Looks the button up by its text, the confirm string resolved in the dialog's own
        // context.
        String ok = ShadowDialog.getLatestDialog().getContext().getString(R.string.confirm);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, v -> ok.contentEquals(v.getText())).performClick();
    }

    /** Makes the seeded pending records new, so they are not shown as expired. */
    private void fresh(String col) {
        // Holds the server lock while rewriting the data, just as has, count and field hold it
        // while reading.
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(col)) {
                // Each record gets the current time in yyyy-MM-dd HH:mm:ss form, in the default
                // time zone.
                e.getAsJsonObject().addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
        }
    }

    private boolean has(String col, String team, String user) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(col)) {
                JsonObject o = e.getAsJsonObject();
                // A record matches only when both its teamCode and its userCode equal the
                // arguments.
                if (o.get("teamCode").getAsString().equals(team) && o.get("userCode").getAsString().equals(user)) {
                    return true;
                }
            }
            return false;
        }
    }

    private int count(String col, String team) {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(col)) {
                // Counts the records whose teamCode equals team; for example, removing one of two
                // members of U3001 brings the count to 1.
                n += e.getAsJsonObject().get("teamCode").getAsString().equals(team) ? 1 : 0;
            }
        }
        return n;
    }

    /** The field of the item whose code (members: userCode) is the key. */
    private String field(String col, String key, String name) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(col)) {
                JsonObject o = e.getAsJsonObject();
                // Items with a code field are keyed by it and the rest by userCode, so vehicles
                // match on code (V3001) and members on userCode (U1003).
                String k = o.has("code") ? o.get("code").getAsString() : o.get("userCode").getAsString();
                if (k.equals(key)) {
                    // Returns the named field of the first match; the method returns null when no
                    // item has the key.
                    return o.get(name).getAsString();
                }
            }
            return null;
        }
    }
}
