/*
 * Shows a two-page screen whose button labels and search hint depend on the "mark" intent extra,
 * which the code checks for "1" or "2". A radio group sits above a ViewPager holding an
 * AddFleetsFragment page and an InviteRecordFragment page, and both fragments are built with the
 * same mark. Checking a button moves the pager and swiping the pager checks the matching button,
 * so the two stay in step. A keyboard search is posted on EventBus as an event for the current
 * page, carrying the trimmed text and the mark. onCreate must read mark before building the view,
 * because the fragments take it when they are created.
 */
package com.aldarex.activity.fleets;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.TitledFragmentPagerAdapter;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.aldarex.R;
import com.aldarex.event.AddFleetsSearchEvent;
import com.aldarex.event.InviteRecordSearchEvent;
import com.aldarex.fragment.invite.AddFleetsFragment;
import com.aldarex.fragment.invite.InviteRecordFragment;
import com.aldarex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机——添加车队
 */

public class DriverAddFleetActivity extends TitledActivity {
    /**
     * The order of this list sets the index shared by the radio group, the pager and the search
     * dispatch: index 0 is the AddFleetsFragment and index 1 is the InviteRecordFragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    private EditText editText;
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    //1为添加车队,2为添加车辆
    private String mark = "";
    private TitledFragmentPagerAdapter pagerAdapter;

    /**
     * Only the exact strings "1" and "2" relabel the buttons and the hint. Any other mark,
     * including null when the extra is absent, leaves the layout's own texts. The first two
     * children of the radio group are assumed to be RadioButtons.
     */
    private void updateLabels() {
        if ("1".equals(mark)) {
            //已添加车队
            ((RadioButton) radioGroup.getChildAt(0)).setText(getResources().getString(R.string.has_added_fleet));
            ((RadioButton) radioGroup.getChildAt(1)).setText(getResources().getString(R.string.has_added_fleet_details));
            editText.setHint(getResources().getString(R.string.has_add_fleet_status_hint));
        } else if ("2".equals(mark)) {
            //已添加车辆
            ((RadioButton) radioGroup.getChildAt(0)).setText(getResources().getString(R.string.has_added_vehicle));
            ((RadioButton) radioGroup.getChildAt(1)).setText(getResources().getString(R.string.add_vehicle_state_short));
            editText.setHint(getResources().getString(R.string.has_added_vehicles_hint));
        }
    }

    private void bindListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.log("DriverAddFleetActivity", "" + checkedId);
                // Maps the checked id back to a child index, so the button at index i selects
                // pager page i. Every child is cast to RadioButton.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    if (rb.getId() == checkedId) {
                        rb.setChecked(true);
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //发送搜索通知
                    if (viewPager.getCurrentItem() == 0) {
                        // Page 0 gets an AddFleetsSearchEvent and page 1 an InviteRecordSearchEvent, so each subscriber can
                        // tell which page the search belongs to.
                        EventBus.getDefault().post(new AddFleetsSearchEvent(v.getText().toString().trim(), mark));
                    } else if (viewPager.getCurrentItem() == 1) {
                        EventBus.getDefault().post(new InviteRecordSearchEvent(v.getText().toString().trim(), mark));
                    }
                    //隐藏键盘
                    CommonUtils.hideKeyboard(getTitleBar().getTopLayout());

                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Checking the button re-enters onCheckedChanged, which sets the pager to the
                // index it already shows.
                radioGroup.check(radioGroup.getChildAt(i).getId());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.driver_activity_has_added_fleet_or_vehicle_list, null);

        //返回图标
        ImageView backImg = findView(contentView, R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editText = findView(contentView, R.id.editText);
        radioGroup = findView(contentView, R.id.radio_group);
        // Runs before bindListeners attaches the change listener, so this first check does not
        // move the pager.
        radioGroup.check(radioGroup.getChildAt(0).getId());

        viewPager = findView(contentView, R.id.bank_viewPager);

        fragments.add(AddFleetsFragment.newInstance(mark));
        fragments.add(InviteRecordFragment.newInstance(mark));

        //配置适配器
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), getContext(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while the other page is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the caller set no "mark" extra, and that null replaces
        // the empty default.
        mark = getIntent().getStringExtra("mark");

        // The inflated layout brings its own back button and search box, so the title bar's top
        // area is emptied rather than reused.
        getTitleBar().getTopLayout().removeAllViews();
        getContentFrame().removeAllViews();
        getContentFrame().addView(createContentView());

        // Must follow createContentView, which assigns radioGroup and editText. bindListeners
        // relies on the same fields.
        updateLabels();
        bindListeners();
    }

    @Override
    protected boolean shouldShowLoadView() {
        return true;
    }
}
