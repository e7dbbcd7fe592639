/*
 * Exercises MDPLocationCollectionManager end to end against the server's mdp API. Each test
 * initializes the SDK with the server URL, registers a driver, then issues calls whose outcome
 * lands in a Result listener. Result records the success flag, the failure code and the payload,
 * and await idles until some callback has fired, so every call is followed by await before its
 * outcome is read. The tests cover the pickup-to-invoice flow, batched upload of stored fixes,
 * token expiry and refresh, refusal codes, and registration with several enterprises.
 */
package com.beltara.mdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.aldarex.AppTestBase;
import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.dao.DatabaseHelper;
import com.beltara.mdp.entity.LocationDBModel;
import com.beltara.mdp.model.Identity;
import com.beltara.mdp.model.Image;
import com.beltara.mdp.model.Invoice;
import com.beltara.mdp.model.Location;
import com.beltara.mdp.request.MultipleRegisterRequest;
import com.beltara.mdp.response.GetInvoicesResponse;
import com.beltara.mdp.response.ShipmentDistanceResponse.ShipmentDistance;
import com.beltara.mdp.task.GetMultipleTokenTask;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.SQLException;
import java.util.List;

import standin.MdpOpenApi;

/**
 * Drives the location SDK through its façade against the open-API stand-in that BackendServer serves.
 */
@RunWith(RobolectricTestRunner.class)
public class MDPLocationCollectionManagerTest extends AppTestBase {
    private static final String ENTERPRISE = "E100";
    private static final String DRIVER = "110101199001011234";

    private final Application context = RuntimeEnvironment.getApplication();
    private MdpOpenApi api;

    @Before
    public void grantLocation() {
        // Tests change token lifetime and expiry through this object before or between SDK calls.
        api = server.mdp;
        // Granted before any test initializes the SDK, since the scheduler test expects a
        // simulated fix to be collected and stored.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void registeredDriverPicksUpUnloadsAndConfirmsTheInvoice() {
        initialize();
        assertTrue(register("key").ok);
        Result r;
        // r gets a fresh Result for every call because a Result stays done once any callback has
        // fired, and a reused one would return at once.
        MDPLocationCollectionManager.pickup(context, "S1", location(), r = new Result());
        assertTrue(r.await().ok);
        MDPLocationCollectionManager.uploadPickupImage(context, "S1", image(), r = new Result());
        assertTrue(r.await().ok);
        MDPLocationCollectionManager.unload(context, "S1", location(), r = new Result());
        assertTrue(r.await().ok);
        MDPLocationCollectionManager.uploadUnloadImage(context, "S1", image(), r = new Result());
        assertTrue(r.await().ok);
        MDPLocationCollectionManager.uploadPODImage(context, "S1", image(), r = new Result());
        assertTrue(r.await().ok);

        // After the pickup, unload and POD steps, exactly one invoice for the enterprise is
        // expected, and confirming it must empty the list.
        List<Invoice> invoices = invoices();
        assertEquals(1, invoices.size());
        assertEquals(ENTERPRISE, invoices.get(0).getEnterpriseCode());
        MDPLocationCollectionManager.confirmInvoice(context, ENTERPRISE, invoices.get(0).getDriverInvoiceCode(), r = new Result());
        assertTrue(r.await().ok);
        assertEquals(0, invoices().size());
    }

    @Test
    public void collectedFixesAreUploadedInABatchByTheScheduler() {
        // The fix is simulated before initialize. It is expected to be stored locally (pending
        // count 1) while no driver is registered, and uploaded only once registration succeeds.
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        initialize();
        idleUntil(() -> pending() == 1);

        assertTrue(register("key").ok);
        idleUntil(() -> pending() == 0);
        // The first entry's list holds the uploaded fixes; it must contain just the one fix, with
        // its latitude within 1e-9.
        List<JsonObject> uploaded = api.locations.values().iterator().next();
        assertEquals(1, uploaded.size());
        assertEquals(31.23, uploaded.get(0).get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aTokenPastItsExpiryIsRefreshedBeforeUse() {
        api.lifetime = 3600; // under the SDK's two-hour margin: expired as soon as it is stored
        initialize();
        assertTrue(register("key").ok);
        api.expire(DRIVER);
        Result r = new Result();
        MDPLocationCollectionManager.pickup(context, "S2", location(), r);
        // The failure code is the assertion message, so a refusal shows which code came back.
        assertTrue(r.await().code, r.ok);
    }

    @Test
    public void refusalsReachTheListener() {
        initialize();
        // An empty app key is refused at registration with code 400.
        assertEquals("400", register("").code);

        assertTrue(register("key").ok);
        // With the default lifetime the SDK still treats its token as valid and sends it, so the
        // server's refusal code reaches the listener unchanged. In the refresh test, the short
        // lifetime makes the SDK refresh before sending.
        api.expire(DRIVER);
        Result r = new Result();
        MDPLocationCollectionManager.pickup(context, "S3", location(), r);
        assertEquals("SS000001", r.await().code);
    }

    @Test
    public void registeringWithSeveralEnterprisesLooksUpDistancesWithTheNewToken() throws SQLException {
        initialize();
        assertTrue(register("key").ok);
        Result r;
        MDPLocationCollectionManager.pickup(context, "S4", location(), r = new Result());
        assertTrue(r.await().ok);
        api.expire(DRIVER);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // an idle executor starts each task at once
        // Gson parses the single-quoted JSON into a request carrying one enterprise authentication
        // for the same driver.
        MultipleRegisterRequest request = new Gson().fromJson("{'driverIdentity':'" + DRIVER + "','appAuthentications':"
                + "[{'enterpriseCode':'" + ENTERPRISE + "','appIdentity':'app','appKey':'key'}]}", MultipleRegisterRequest.class);
        new GetMultipleTokenTask(context, r = new Result()).execute(request);
        assertTrue(r.await().ok);
        // A distance row for S4, the shipment picked up before the old token expired, shows that
        // the lookup ran with the newly fetched token.
        Dao<ShipmentDistance, String> distances = DatabaseHelper.getInstance(context).getDao(ShipmentDistance.class);
        assertNotNull(distances.queryForId("S4"));
    }

    /**
     * Points the SDK at the server's /mdp path; every test calls this before registering.
     */
    private void initialize() {
        MDPLocationCollectionManager.initialize(context, server.url() + "/mdp");
    }

    /**
     * Registers the fixed enterprise and driver with the given app key and waits for the outcome,
     * so an empty key exercises a refusal.
     */
    private Result register(String appKey) {
        Identity identity = new Identity();
        identity.setAppKey(appKey);
        identity.setAppIdentity("app");
        identity.setEnterpriseCode(ENTERPRISE);
        identity.setDriverIdentity(DRIVER);
        Result r = new Result();
        MDPLocationCollectionManager.register(context, identity, r);
        return r.await();
    }

    private List<Invoice> invoices() {
        Result r = new Result();
        MDPLocationCollectionManager.getInvoices(context, ENTERPRISE, 100, 1, r);
        // The invoice list is read out of the success payload.
        return ((GetInvoicesResponse) r.await().value).getDriverInvoices();
    }

    /**
     * Counts location rows still held in the local table, that is, fixes not yet uploaded.
     * SQLException becomes an assertion error so the idleUntil lambdas can call this.
     */
    private long pending() {
        try {
            return DatabaseHelper.getInstance(context).getDao(LocationDBModel.class).countOf();
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    private static Location location() {
        Location location = new Location();
        location.setLocation("Shanghai");
        location.setBaiduLatitude(31.24);
        location.setBaiduLongitude(121.48);
        return location;
    }

    private static Image image() {
        Image image = new Image();
        // nanoTime keeps file names distinct across the several uploads in one test.
        image.setFileName("photo" + System.nanoTime());
        image.setFileData("/9j/4AAQSkZJRg==");
        image.setFileExt("jpeg");
        image.setTime("2024-05-01T08:00:00");
        return image;
    }

    /**
     * Implements both listener types. onSuccess sets ok and done, while onFailure sets only done
     * and the code, so ok is false exactly when a failure arrived.
     */
    private static class Result implements OnResultListener, OnDownloadResultListener {
        boolean done, ok;
        String code;
        Object value;

        @Override
        public void onSuccess() {
            onSuccess(null);
        }

        @Override
        public void onSuccess(Object result) {
            value = result;
            ok = done = true;
        }

        @Override
        public void onFailure(String code, String message) {
            this.code = code;
            done = true;
        }

        /**
         * Idles the test environment until a callback fires, then returns itself so the caller can
         * read the outcome in one expression.
         */
        Result await() {
            idleUntil(() -> done);
            return this;
        }
    }
}
