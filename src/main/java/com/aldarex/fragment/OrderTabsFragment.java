/*
 * Hosts six order lists in a ViewPager, one per status filter, with a RadioGroup of tabs kept in
 * step with the pager in both directions. setupContent inflates body_order_tabs, finds the views,
 * builds the pages and then binds listeners. Each sync method detaches the other side's listener
 * while it moves that side, so a tab change and a page change do not keep triggering each other.
 * The search text opens TrackingSearchActivity with the current filters; an OK result is stored in
 * the filter fields and posted as a sticky OrderSearchEvent on the default EventBus.
 */
package com.aldarex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.base.TitledFragment;
import com.aldarex.R;
import com.aldarex.activity.tracking.TrackingSearchActivity;
import com.aldarex.event.OrderSearchEvent;
import com.aldarex.fragment.orders.OrderListFragment;

import app.ui.pager.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderTabsFragment extends TitledFragment implements
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private TextView searchText;
    /**
     * Search filters, empty until the first OK search result; they are sent back as extras on each
     * later search launch.
     */
    private String startTime = "", endTime = "", name = "", phone = "", orderCode = "";

    private void bindListeners() {
        tabGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        searchText.setOnClickListener(this);
    }

    private void setupTabs() {
        List<Fragment> orderFragments = new ArrayList<>();
        // Page order must match the radio buttons' child order, because both sync methods map by
        // index: all, wait_trans, on_trans, wait_settle, wait_pay, is_finished.
        OrderListFragment allOrderFragment = OrderListFragment.newInstance("all");
        orderFragments.add(allOrderFragment);
        orderFragments.add(OrderListFragment.newInstance("wait_trans"));
        orderFragments.add(OrderListFragment.newInstance("on_trans"));
        orderFragments.add(OrderListFragment.newInstance("wait_settle"));
        orderFragments.add(OrderListFragment.newInstance("wait_pay"));
        orderFragments.add(OrderListFragment.newInstance("is_finished"));
        FragmentListPagerAdapter orderListPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), orderFragments);
        viewPager.setAdapter(orderListPagerAdapter);
        // A limit equal to the page count, 6, keeps every order list fragment alive as the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(orderFragments.size());
    }

    private void findViews(View bodyView) {
        tabGroup = bodyView.findViewById(R.id.tab_group);
        viewPager = bodyView.findViewById(R.id.pager);
        searchText = bodyView.findViewById(R.id.serach_text);
    }

    @Override
    protected void setupContent() {
        getTitleBar().getTopLayout().removeAllViews();
        View bodyView = View.inflate(getHostContext(), R.layout.body_order_tabs, null);
        getContentFrame().addView(bodyView);
        findViews(bodyView);
        setupTabs();
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10000, the code onClick launches with, is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                Log.i("zly","onActivityResult: ");
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                orderCode = data.getStringExtra("orderCode");
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                // Sticky posting keeps the last event for subscribers that register later. The
                // constructor gets name, orderCode, phone, endTime and startTime in that order.
                EventBus.getDefault().postSticky(new OrderSearchEvent(data.getStringExtra("name"),data.getStringExtra("orderCode"),
                        data.getStringExtra("phone"), data.getStringExtra("endTime"),data.getStringExtra("startTime")));
            }
        }
    }

    /**
     * clearOnPageChangeListeners removes every page listener on viewPager, not only this fragment,
     * so the page change triggered here does not run onPageSelected and check the tab again. Any
     * other page listener added to viewPager would be dropped here too.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // 暂时移除翻页监听
        viewPager.clearOnPageChangeListeners();
        // The position is the checked button's index among tabGroup's children, so the buttons
        // must be direct children in page order.
        int position = tabGroup.indexOfChild(tabGroup.findViewById(checkedId));
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.serach_text:
                // Request code 10000 ties this launch to the handling in onActivityResult.
                startActivityForResult(new Intent(getHostContext(), TrackingSearchActivity.class)
                        .putExtra("startTime", startTime)
                        .putExtra("endTime", endTime)
                        .putExtra("name", name)
                        .putExtra("phone", phone)
                        .putExtra("orderCode", orderCode), 10000);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Detaching the listener stops check() from calling onCheckedChanged and moving the pager
        // again. getChildAt(position) needs a tab for every page.
        tabGroup.setOnCheckedChangeListener(null);
        tabGroup.check(tabGroup.getChildAt(position).getId());
        tabGroup.setOnCheckedChangeListener(this);
    }
}
