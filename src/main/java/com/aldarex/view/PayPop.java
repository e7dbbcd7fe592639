package com.aldarex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aldarex.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationApi;
import razerdp.util.animation.AnimationHelper;

public class PayPop extends BasePopupWindow {


    public PayPop(Context context ) {
        super(context);
        setContentView(R.layout.pop_pay);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationApi ac = AnimationHelper.asAnimation();
        ac.withAlpha(AlphaConfig.OUT);
        return ((AnimationHelper.AnimationBuilder) ac).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationApi ac = AnimationHelper.asAnimation();
        ac.withAlpha(AlphaConfig.IN);
        return ((AnimationHelper.AnimationBuilder) ac).toShow();
    }
}
