package com.zenvirix.view.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown behind one row of an HHSoftSwipeRefreshListView when it is swiped left.
 */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
