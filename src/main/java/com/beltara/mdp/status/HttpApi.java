/*
 * Wraps the open API's shipment endpoints. Each method builds a path and a query, then hands off
 * to HttpUtil.call, which adds the token, sends JSON and parses the reply. On a failed connection
 * or an unreadable reply the methods return null, except checkNfc, which turns null into a
 * BaseException.
 */
package com.beltara.mdp.status;

import android.content.Context;

import com.beltara.mdp.exception.BaseException;
import com.beltara.mdp.request.CheckNfcRequest;
import com.beltara.mdp.request.OperateShipmentRequest;
import com.beltara.mdp.response.CheckNfcResponse;
import com.beltara.mdp.response.OperateShipmentResponse;
import com.beltara.mdp.response.ShipmentDistanceResponse;
import com.beltara.mdp.response.ShipmentStatusResonse;
import com.beltara.mdp.util.HttpUtil;

/**
 * Shipment calls; the enterprise codes pick the token.
 */
public class HttpApi {

    /**
     * The empty enterprise code sends the current enterprise's token.
     */
    public OperateShipmentResponse operateShipment(Context context, OperateShipmentRequest request) {
        return HttpUtil.call(context, "POST", "shipments/operate", "", request, OperateShipmentResponse.class);
    }

    public CheckNfcResponse checkNfc(Context context, CheckNfcRequest request, String nfcCode) throws BaseException {
        // nfcCode goes URL-encoded in the query string, alongside the JSON body.
        CheckNfcResponse response = HttpUtil.call(context, "POST", "shipments/nfc-check" + HttpUtil.query("nfcCode", nfcCode),
                "", request, CheckNfcResponse.class);
        // Callers get an exception with code SS000000 instead of a null reply.
        if (response == null) {
            throw new BaseException("SS000000");
        }
        return response;
    }

    public ShipmentDistanceResponse getShipmentDistance(Context context, String enterpriseCode) {
        return HttpUtil.call(context, "GET", "shipments/distances", enterpriseCode, null, ShipmentDistanceResponse.class);
    }

    public ShipmentStatusResonse getShipmentStatus(Context context, String enterpriseCode, String shipmentCode) {
        return HttpUtil.call(context, "GET", "shipments/status" + HttpUtil.query("shipmentCode", shipmentCode),
                enterpriseCode, null, ShipmentStatusResonse.class);
    }
}
