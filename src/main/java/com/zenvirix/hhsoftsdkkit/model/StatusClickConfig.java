package com.zenvirix.hhsoftsdkkit.model;

import android.view.View;

/**
 * A click listener registered for one load state; force puts it on the icons only.
 */
public class StatusClickConfig {
    private View.OnClickListener clickListener;
    private boolean force;

    public StatusClickConfig(View.OnClickListener clickListener, boolean force) {
        this.clickListener = clickListener;
        this.force = force;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
