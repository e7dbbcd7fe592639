package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import com.aldarex.activity.tracking.TrackingLoadingActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarex.AppTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.order.OrderInfoActivity;
import com.aldarex.activity.order.OrderTraceOrderActivity;
import com.aldarex.activity.tracking.TrackingSearchActivity;
import com.aldarex.model.order.OrderInfo;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The waybill jobs (J12–J18): the order list, the detail, loading, unloading and the receipts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = WaybillJobsTest.DeviceGeocoder.class)
public class WaybillJobsTest extends AppTestBase {
    /** The device's geocoder: it names the place of a fix. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address place = new Address(Locale.CHINA);
            place.setLocality("济南市");
            place.setAddressLine(0, "历下区工业南路88号 " + lat + "," + lon);
            return List.of(place);
        }
    }

    /** The visible ListView under the view, or null. */
    static ListView list(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The waybill codes the visible order list shows, null while it has none. */
    static List<String> codes(Activity main) {
        ListView l = page(main);
        if (l == null || l.getAdapter() == null) return null;
        List<String> out = new ArrayList<>();
        Object a = l.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
        for (Object o : ((BaseListAdapter<?>) a).getItems())
            out.add(((OrderInfo) o).getCode());
        return out;
    }

    /** The list of the order tab shown. */
    static ListView page(Activity main) {
        ViewPager pager = main.findViewById(R.id.pager);
        return list(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    JsonObject waybill(String code) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("waybills"))
                if (code.equals(e.getAsJsonObject().get("code").getAsString())) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** The status label of the list's row. */
    static String status(Activity main, int row) {
        ListView l = page(main);
        return ((TextView) l.getAdapter().getView(l.getHeaderViewsCount() + row, null, l).findViewById(R.id.tv_oc_order_status)).getText().toString();
    }

    static long logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    static Activity ordersTab(String phone) {
        login(phone, "Abc12345");
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_order).performClick();
        return main;
    }

    @Test
    public void j12_myWaybillsByStatusTabAndSearch() {
        Activity main = ordersTab("13800138000");
        idleUntil(() -> codes(main) != null && codes(main).size() == 6);
        main.findViewById(R.id.rb_order_tab_on_trans).performClick();
        idleUntil(() -> List.of("WB1003").equals(codes(main)));

        main.findViewById(R.id.rb_order_tab_all).performClick();
        main.findViewById(R.id.serach_text).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        TrackingSearchActivity form = launch(TrackingSearchActivity.class, search);
        ((EditText) form.findViewById(R.id.et_tracking_search_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.tv_tracking_search_start_time)).setText("2024-06-01");
        ((TextView) form.findViewById(R.id.tv_tracking_search_end_time)).setText("2024-06-30");
        form.findViewById(R.id.tv_tracking_search_confirm).performClick();
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idleUntil(() -> List.of("WB1003", "WB1002", "WB1001").equals(codes(main)));

        ListView l = page(main);
        l.performItemClick(null, l.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WB1002", detail.getStringExtra("code"));
    }

    @Test
    public void j13_waybillDetailAndTrace() {
        login("13800138000", "Abc12345");
        Activity info = launch(OrderInfoActivity.class, new Intent().putExtra("code", "WB1003"));
        TextView status = info.findViewById(R.id.tv_status_button);
        idleUntil(() -> status.getText().length() > 0);
        assertEquals("运输中", status.getText().toString());
        assertEquals("卸货", ((TextView) info.findViewById(R.id.tv_action_one)).getText().toString());

        info.findViewById(R.id.tv_trace_order).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals("WB1003", next.getStringExtra("code"));
        Activity trace = launch(OrderTraceOrderActivity.class, next);
        idleUntil(() -> list(trace.getWindow().getDecorView()) != null && list(trace.getWindow().getDecorView()).getAdapter() != null);
        ListView l = list(trace.getWindow().getDecorView());
        assertEquals(2, l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount());
    }

    /** Taps the row's action button with this label; returns the screen it starts for a result. */
    static Intent tapAction(Activity main, int row, String label) {
        ListView l = page(main);
        View v = l.getAdapter().getView(l.getHeaderViewsCount() + row, null, l);
        for (int id : new int[] {R.id.ll_oc_list_item1, R.id.ll_oc_list_item2, R.id.ll_oc_list_item3, R.id.ll_oc_list_item4}) {
            ViewGroup b = v.findViewById(id);
            if (label.equals(((TextView) b.getChildAt(0)).getText().toString())) b.performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Photos as the selector returns them: JPEG files it picked. */
    static Intent picked(String... names) throws Exception {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String n : names) {
            File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), n);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            media.add(m);
        }
        return new Intent().putExtra("extra_result_media", media);
    }

    /** The device: permissions granted, GPS on with a fix at the loading place. */
    static void gps(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void j14_goLoadWithWeightPhotosAndLocation() throws Exception {
        Activity main = ordersTab("13800138000");
        gps(36.6512, 117.1201);
        idleUntil(() -> codes(main) != null && codes(main).size() == 6);
        Intent go = tapAction(main, 2, "装货");
        assertEquals("WB1001", go.getStringExtra("code"));
        Activity load = launch(TrackingLoadingActivity.class, go);
        ViewGroup gallery = load.findViewById(R.id.gallery_tracking_loading);
        gallery.getChildAt(0).performClick();
        shadowOf(load).receiveResult(shadowOf(load).getNextStartedActivity(), Activity.RESULT_OK, picked("w1.jpg", "w2.jpg"));
        ((EditText) load.findViewById(R.id.et_tracking_loading_weight)).setText("32.5");
        load.findViewById(R.id.tv_tracking_loading_submit).performClick();
        idleUntil(load::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(load).getResultCode());
        JsonObject w = waybill("WB1001");
        assertEquals("2", w.get("status").getAsString());
        assertEquals("32.5", w.get("detailLoadWeight").getAsString());
        assertEquals(2, w.get("fillImage").getAsString().split(",").length);
        assertEquals("36.6512", w.get("loadLatitude").getAsString());
        // side chains: the provincial platform's note is started, the location SDK has the pickup and its photos
        idleUntil(() -> logged("LocationOpenApi", "start onSuccess") == 1 && logged("tracking", "uploadPickupImage success") == 2);
        // the list reloads: the waybill is in transit
        shadowOf(main).receiveResult(go, Activity.RESULT_OK, null);
        idleUntil(() -> "运输中".equals(status(main, 2)));
    }
}
