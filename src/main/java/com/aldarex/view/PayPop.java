package com.aldarex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aldarex.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.a_2;
import razerdp.util.animation.b;
import razerdp.util.animation.c_2;

public class PayPop extends BasePopupWindow {


    public PayPop(Context context ) {
        super(context);
        A0(Gravity.CENTER);
    }

    @Override
    public View D() {
        return k(R.layout.pop_pay);
    }

    @Override
    protected Animation E() {
        b ac = c_2.a();
        ac.b(a_2.p);
        return ((c_2.a_2) ac).c();
    }

    @Override
    protected Animation I() {
        b ac = c_2.a();
        ac.b(a_2.o);
        return ((c_2.a_2) ac).e();
    }
}
