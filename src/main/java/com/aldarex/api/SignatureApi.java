/*
 * Requests the current driver's electronic signature certificate from sign/driver/myCert with an
 * empty parameter map, passing 1 with ElectronicSignatureInfo.class.
 */
package com.aldarex.api;

import com.zenvirix.datamanager.RequestManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.aldarex.model.ElectronicSignatureInfo;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;

import retrofit2.Call;

public class SignatureApi {

    /**
     * 获取我的电子签章证书
     */
    public static Call<String> getDriverCert(BiConsumer<Call<String>, HHSoftBaseResponse> onSuccess, BiConsumer<Call<String>, Throwable> onError) {
        return RequestManager.getTokenRequest(true, 1, ElectronicSignatureInfo.class, "sign/driver/myCert", new HashMap<>(), onSuccess, onError);
    }


}
