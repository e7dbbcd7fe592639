/*
 * Shows the pop_pay layout as a popup centered on screen, fading in when shown and fading out when
 * dismissed through the popup library's alpha animation helpers.
 */
package com.aldarex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aldarex.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PayPop extends BasePopupWindow {


    public PayPop(Context context ) {
        super(context);
        setContentView(R.layout.pop_pay);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The dismiss animation is the alpha-out counterpart of the show animation below.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }
}
