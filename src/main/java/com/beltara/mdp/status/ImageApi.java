/*
 * Wraps the open API's shipment photo endpoints. Uploads go as a JSON body under the current
 * enterprise's token. Listing, fetching and deleting name the photo through URL-encoded query
 * parameters and use the token of the given enterprise. Each method returns what HttpUtil.call
 * returns, so a failed connection or an unreadable reply gives null.
 */
package com.beltara.mdp.status;

import android.content.Context;

import com.beltara.mdp.request.OperateImageRequest;
import com.beltara.mdp.response.BaseResponse;
import com.beltara.mdp.response.DownLoadImageNamesResponse;
import com.beltara.mdp.response.DownloadImageResponse;
import com.beltara.mdp.util.HttpUtil;

/**
 * Shipment photos by image type ("pickup", "unload", "pod"); the enterprise codes pick the token.
 */
public class ImageApi {

    public BaseResponse uploadImage(Context context, OperateImageRequest request) {
        return HttpUtil.call(context, "POST", "shipments/images", "", request, BaseResponse.class);
    }

    public DownLoadImageNamesResponse getImageNames(Context context, String enterpriseCode, String shipmentCode, String imageType) {
        return HttpUtil.call(context, "GET", "shipments/images/names"
                + HttpUtil.query("shipmentCode", shipmentCode, "imageType", imageType), enterpriseCode, null, DownLoadImageNamesResponse.class);
    }

    public DownloadImageResponse downloadImage(Context context, String enterpriseCode, String shipmentCode, String imageType,
                                               String fileName, String fileExt) {
        // The four query values together name one file, for example
        // ?shipmentCode=S1&imageType=pod&fileName=a&fileExt=jpg.
        return HttpUtil.call(context, "GET", "shipments/images/file" + HttpUtil.query("shipmentCode", shipmentCode,
                "imageType", imageType, "fileName", fileName, "fileExt", fileExt), enterpriseCode, null, DownloadImageResponse.class);
    }

    /**
     * Null when the image is gone.
     */
    public BaseResponse deleteImage(Context context, String enterpriseCode, String imageType, String fileName, String fileExt,
                                    String shipmentCode) {
        // Uses the same query as downloadImage, sent with DELETE and no body.
        return HttpUtil.call(context, "DELETE", "shipments/images" + HttpUtil.query("shipmentCode", shipmentCode,
                "imageType", imageType, "fileName", fileName, "fileExt", fileExt), enterpriseCode, null, BaseResponse.class);
    }
}
