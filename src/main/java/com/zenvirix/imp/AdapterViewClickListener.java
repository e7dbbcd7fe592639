package com.zenvirix.imp;

import android.view.View;

/**
 * Click on a view inside an adapter's row: the row's position and the view that was clicked.
 */
public interface AdapterViewClickListener {
    void onAdapterViewClick(int position, View view);
}
