/*
 * Checks HHSoftDialog's button routing and LoadingDialogUtils' single progress dialog under
 * Robolectric, using an Activity that has been through setup. tap finds buttons by view position,
 * so these tests depend on the dialog's layout as well as its logic.
 */
package com.zenvirix.hhsoftsdkkit.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Relies on the content view's first child holding the button row at index 1, with the
     * negative button at 0 and the positive at 1, as the expected tap log shows.
     */
    private static void tap(HHSoftDialog dialog, int button) {
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        buttons.getChildAt(button).performClick();
    }

    @Test
    public void aTapGoesToTheButtonsOwnCallbackElseTheCommonOneElseDismisses() {
        List<String> taps = new ArrayList<>();
        HHSoftDialog.Builder builder = new HHSoftDialog.Builder(activity);
        builder.setMessage("确认移除？");
        builder.setOnClickListener((dialog, which) -> taps.add("common " + which));
        builder.setOnPositiveClickListener((dialog, which) -> taps.add("own " + which));
        HHSoftDialog dialog = builder.show();
        tap(dialog, 0);
        tap(dialog, 1);
        // The negative button has no listener of its own and falls back to the common one; the
        // positive button's own listener replaces the common one; neither tap dismisses.
        assertEquals("[common NEGATIVE, own POSITIVE]", taps.toString());
        assertTrue(dialog.isShowing());

        // With no listeners at all, a tap is expected to dismiss the dialog.
        HHSoftDialog plain = new HHSoftDialog.Builder(activity).show();
        tap(plain, 1);
        assertFalse(plain.isShowing());
    }

    @Test
    public void onlyOneProgressDialogShowsUntilDismissed() {
        LoadingDialogUtils.getInstance().showProgressDialog(activity, "提交中", false);
        Dialog first = ShadowDialog.getLatestDialog();
        // The two-argument call is expected to replace the dialog already showing, so the first is
        // hidden rather than stacked.
        LoadingDialogUtils.getInstance().showProgressDialog(activity, "上传中");
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        LoadingDialogUtils.getInstance().dismissProgressDialog();
        assertFalse(second.isShowing());
        // A second dismiss with no dialog showing is expected not to throw.
        LoadingDialogUtils.getInstance().dismissProgressDialog();
    }
}
