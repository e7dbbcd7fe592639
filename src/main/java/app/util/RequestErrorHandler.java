/*
 * Closes the progress dialog after a failed request and shows a network-error toast, unless the
 * call was cancelled.
 */
package app.util;

import android.content.Context;

import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;

import retrofit2.Call;

public class RequestErrorHandler {
    public static void handleRequestFailure(Context context, Call<String> failResp) {
        LoadingDialogUtils.getInstance().dismissProgressDialog();
        if (failResp == null) {
            LoadingDialogUtils.getInstance().showToast(context, context.getString(R.string.zenvirix_net_error));
        } else {
            // A cancelled call shows no toast, so cancelled requests end silently; a null call
            // still shows the error.
            if (!failResp.isCanceled()) {
                LoadingDialogUtils.getInstance().showToast(context, context.getString(R.string.zenvirix_net_error));
            }
        }
    }
}
