/*
 * Fetches one signature certificate record through SignatureApi and shows it on a titled page that
 * has a load-state view. onCreate inflates the binding into the fragment container and sets the
 * state to LOADING. The success handler in loadData stores the record in signInfo and then calls
 * showSignInfo, which reads it, so showSignInfo must run only after signInfo is set.
 */
package com.aldarex.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.aldarex.R;
import com.aldarex.model.ElectronicSignatureInfo;
import com.aldarex.databinding.ElectronicSignatureBinding;
import com.aldarex.api.SignatureApi;

public class ElectronicSignatureActivity extends TitledLoadActivity {

    private ElectronicSignatureBinding binding;
    private ElectronicSignatureInfo signInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.fragment_me_My_sign_property_contract);
        binding = ElectronicSignatureBinding.inflate(getLayoutInflater());
        getFragmentContainer().addView(binding.getRoot());
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData() {
        // Code 100 is the only success. Codes -1 and 100001 show FAILED, and any other code shows
        // NODATA with the server's message. A transport failure also shows FAILED.
        addCall("signDriverCert", SignatureApi.getDriverCert(
            (call, response) -> {
                switch (response.code) {
                    case 100:
                        signInfo = (ElectronicSignatureInfo) response.object;
                        // The record is bound before the state switches to SUCCESS, so the content
                        // is already filled when it appears.
                        showSignInfo();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        break;
                    case -1:
                    case 100001:
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        break;
                    default:
                        getLoadViewManager().setStatusWithMessage(HHSoftLoadStatus.NODATA,
                            response.msg);
                }
            },
            (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void showSignInfo() {
        binding.userNameText.setText(signInfo.getUserName());
        binding.licenceNoText.setText(signInfo.getLicenceNo());
        binding.phoneText.setText(signInfo.getPhone());
        binding.issuerText.setText(signInfo.getIssuer());
        binding.notBeforeText.setText(signInfo.getNotBefore());
        binding.notAfterText.setText(signInfo.getNotAfter());
        binding.serialNumberText.setText(signInfo.getSerialNumber());
        // Decoding has its own try block, so a missing or malformed seal string only prints a
        // stack trace and the text fields set above stay filled. BitmapFactory returns null for
        // bytes that are not an image, which leaves the image view empty.
        try {
            byte[] decodedBytes = Base64.decode(signInfo.getSealBase64(), Base64.NO_WRAP);
            Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            binding.sealImage.setImageBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
