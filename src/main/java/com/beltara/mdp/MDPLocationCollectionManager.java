/*
 * Turns each public SDK call into a request object and hands it to a background task, which calls
 * the open API and reports back to the listener. Pickup and unload share operate, and the three
 * photo uploads share upload; within each group the calls differ only in the type string they
 * send. Shipment, image and invoice-confirm calls read the driver code from ConfigStore at call
 * time instead of taking it from the caller.
 */
package com.beltara.mdp;

import android.content.Context;

import com.beltara.mdp.callback.OnDownloadResultListener;
import com.beltara.mdp.callback.OnResultListener;
import com.beltara.mdp.dao.ConfigStore;
import com.beltara.mdp.model.Identity;
import com.beltara.mdp.model.Image;
import com.beltara.mdp.model.Location;
import com.beltara.mdp.request.ConfirmInvoiceRequest;
import com.beltara.mdp.request.GetTokenRequest;
import com.beltara.mdp.request.OperateImageRequest;
import com.beltara.mdp.request.OperateShipmentRequest;
import com.beltara.mdp.task.ConfirmInvoiceTask;
import com.beltara.mdp.task.GetInvoiceListTask;
import com.beltara.mdp.task.GetTokenTask;
import com.beltara.mdp.task.OperateShipmentTask;
import com.beltara.mdp.util.BDLocationUtil;

/**
 * The SDK's entry point. Every call runs in the background and reports to its listener on the main
 * thread; all but initialize and register need a registered driver.
 */
public class MDPLocationCollectionManager {

    /**
     * Points the SDK at its open API and starts collecting the driver's locations.
     */
    public static void initialize(Context context, String openApiRootUrl) {
        // The root URL is stored before the location helper is first created on the next line.
        new ConfigStore().saveOpenApiUrl(context, openApiRootUrl);
        // Called only for its side effect of creating the location helper; the returned instance
        // is dropped.
        BDLocationUtil.getInstance(context);
    }

    /**
     * Gets a token for the driver at the enterprise, then starts uploading locations, app status
     * and logs.
     */
    public static void register(Context context, Identity identity, OnResultListener listener) {
        // The four identity fields are copied into the token request, and the whole identity also
        // goes to the task beside the request.
        GetTokenRequest request = new GetTokenRequest();
        request.setEnterpriseCode(identity.getEnterpriseCode());
        request.setAppIdentity(identity.getAppIdentity());
        request.setAppKey(identity.getAppKey());
        request.setDriverIdentity(identity.getDriverIdentity());
        // execute returns at once, and the listener hears the outcome later from the task.
        new GetTokenTask(context, identity, listener).execute(request);
    }

    /**
     * Sends "pickup" as the operation type; unload builds the same request with "unload".
     */
    public static void pickup(Context context, String shipmentCode, Location location, OnResultListener listener) {
        operate(context, shipmentCode, location, "pickup", listener);
    }

    public static void unload(Context context, String shipmentCode, Location location, OnResultListener listener) {
        operate(context, shipmentCode, location, "unload", listener);
    }

    /**
     * Image type "pickup"; the unload and proof-of-delivery uploads differ only in this string.
     */
    public static void uploadPickupImage(Context context, String shipmentCode, Image image, OnResultListener listener) {
        upload(context, shipmentCode, image, "pickup", listener);
    }

    public static void uploadUnloadImage(Context context, String shipmentCode, Image image, OnResultListener listener) {
        upload(context, shipmentCode, image, "unload", listener);
    }

    /**
     * Uploads a proof-of-delivery photo (the signed receipt).
     */
    public static void uploadPODImage(Context context, String shipmentCode, Image image, OnResultListener listener) {
        upload(context, shipmentCode, image, "pod", listener);
    }

    /**
     * Lists a page of the driver's invoices at the enterprise that wait for confirmation; the
     * listener gets the GetInvoicesResponse.
     */
    public static void getInvoices(Context context, String enterpriseCode, int pageSize, int page, OnDownloadResultListener listener) {
        // The varargs carry page size, page and a third value fixed at 0, so asking for page 2
        // with 20 per page hands the task (20, 2, 0).
        new GetInvoiceListTask(context, enterpriseCode, listener).execute(pageSize, page, 0);
    }

    public static void confirmInvoice(Context context, String enterpriseCode, String driverInvoiceCode, OnResultListener listener) {
        ConfirmInvoiceRequest request = new ConfirmInvoiceRequest();
        request.setDriverInvoiceCode(driverInvoiceCode);
        request.setEnterpriseCode(enterpriseCode);
        // The driver code is the stored one, not a caller argument, while the enterprise code
        // comes from the caller.
        request.setDriverCode(new ConfigStore().getDriverCode(context));
        new ConfirmInvoiceTask(context, enterpriseCode, listener).execute(request);
    }

    /**
     * Flattens the Location into the request; a null location throws NullPointerException on the
     * caller's thread before any task starts.
     */
    private static void operate(Context context, String shipmentCode, Location location, String operationType, OnResultListener listener) {
        OperateShipmentRequest request = new OperateShipmentRequest();
        request.setLocation(location.getLocation());
        request.setBaiduLatitude(location.getBaiduLatitude());
        request.setBaiduLongitude(location.getBaiduLongitude());
        request.setShipmentCode(shipmentCode);
        request.setOperationType(operationType);
        // Read when the call is made, so the request carries whatever driver code is stored at
        // that moment.
        request.setDriverCode(new ConfigStore().getDriverCode(context));
        new OperateShipmentTask(context, listener).execute(request);
    }

    /**
     * Same pattern as operate for photos: every Image field is copied, then imageType selects
     * pickup, unload or pod.
     */
    private static void upload(Context context, String shipmentCode, Image image, String imageType, OnResultListener listener) {
        OperateImageRequest request = new OperateImageRequest();
        request.setFileName(image.getFileName());
        request.setFileData(image.getFileData());
        request.setFileExt(image.getFileExt());
        request.setImageTakenDate(image.getImageTakenDate());
        request.setBaiduLatitude(image.getBaiduLatitude());
        request.setBaiduLongitude(image.getBaiduLongitude());
        request.setLocation(image.getLocation());
        request.setTime(image.getTime());
        request.setShipmentCode(shipmentCode);
        request.setImageType(imageType);
        request.setDriverCode(new ConfigStore().getDriverCode(context));
        // Image uploads reuse OperateShipmentTask rather than a task of their own.
        new OperateShipmentTask(context, listener).execute(request);
    }
}
