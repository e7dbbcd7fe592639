/*
 * Builds a two-page tab screen: a ViewPager holding a GoodsSourceListFragment (page 0) and a
 * RunZoneListFragment (page 1), kept in step with a RadioGroup whose child order matches the page
 * order. setupContent inflates the layout, then initViews binds the views and the city-pick
 * clicks, then setupListeners creates the pages and wires the tabs; the listeners use views that
 * initViews must already have set. City picks (request codes 1 and 2) and search (request code 3)
 * come back through onActivityResult, which updates the stored origin and destination codes and
 * pushes them into the first page as a filter. The second tab hides the city bar and needs a
 * refresh token, or the user is sent to login.
 */
package com.aldarex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.base.TitledFragment;
import com.aldarex.R;
import com.aldarex.activity.goods.GoodsSourceSearchActivity;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.activity.user.UserChooseCityActivity;
import com.aldarex.fragment.goodssource.GoodsSourceListFragment;
import com.aldarex.fragment.goodssource.RunZoneListFragment;
import com.aldarex.util.UserSession;

import app.ui.pager.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 找货选项卡
 */
public class GoodsSourceFragment extends TitledFragment {
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private TextView searchText;
    private TextView consignorCityText, consigneeCityText;

    private View headerView;

    LinearLayout tabContainer;
    /**
     * Empty means no filter on that side; "all" picks and onHiddenChanged set it back to empty.
     * Both codes are always passed together, so a pick on one side keeps the other side's filter.
     */
    private String consignorCode = "";
    private String consigneeCode = "";

    private void setupListeners() {
        // The list order sets the page index: 0 is the goods list, which onActivityResult and
        // onHiddenChanged cast to GoodsSourceListFragment, and 1 is the run-zone list.
        fragments = new ArrayList<>();
        fragments.add(new GoodsSourceListFragment());
        fragments.add(new RunZoneListFragment());
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps both pages alive while switching, so
        // their lists and filters persist.
        viewPager.setOffscreenPageLimit(fragments.size());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                Log.i("GoodsTab", "i===========" + i);
                // i is the id of the newly checked button; it is compared to the second child's id
                // to spot the run-zone tab.
                if (i == ((radioGroup.getChildAt(1)).getId())) {
                    tabContainer.setVisibility(View.GONE);
                    if (!UserSession.hasRefreshToken(getContext())) {
                        ((RadioButton) findView(headerView, (radioGroup.getChildAt(0)).getId())).setChecked(true);
                        viewPager.setCurrentItem(0);
                        startActivity(new Intent(getHostContext(), LoginActivity.class));
                        return;
                    }
                } else {
                    tabContainer.setVisibility(View.VISIBLE);
                }

                // The checked button's index in the group is used as the page index, because the
                // buttons and the pages share the same order.
                viewPager.setCurrentItem(radioGroup.indexOfChild(radioGroup.findViewById(i)));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping drives the radio selection, which runs the listener above. For example,
                // swiping to page 1 without a token checks tab 1, and that listener then returns
                // to page 0 and opens login.
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchText.setOnClickListener(v -> {
            int pagerCount = viewPager.getCurrentItem();
            // Search opens only from the first page; on any other page the tap is ignored.
            if (pagerCount == 0) {
                startActivityForResult(new Intent(getHostContext(), GoodsSourceSearchActivity.class), 3);
            }
        });

    }


    private void initViews(View inflate) {

        viewPager = inflate.findViewById(R.id.pager);
        radioGroup = inflate.findViewById(R.id.tab_menu);

        searchText = inflate.findViewById(R.id.tv_gs_search);
        tabContainer = inflate.findViewById(R.id.tab_container);
        consignorCityText = findView(inflate, R.id.tv_home_choose_origin_city);
        consigneeCityText = findView(inflate, R.id.tv_home_choose_destination_city);

        // Both city pickers send the same extras and differ only in request code: 1 updates the
        // origin and 2 updates the destination in onActivityResult.
        consignorCityText.setOnClickListener(view -> {
            Intent intent = new Intent(getHostContext(), UserChooseCityActivity.class);
            intent.putExtra("mark", "0");
            intent.putExtra("source", "1");
            intent.putExtra("type", "0");
            startActivityForResult(intent, 1);
        });
        consigneeCityText.setOnClickListener(view -> {
            Intent intent = new Intent(getHostContext(), UserChooseCityActivity.class);
            intent.putExtra("mark", "0");
            intent.putExtra("source", "1");
            intent.putExtra("type", "0");
            startActivityForResult(intent, 2);
        });

    }

    @Override
    protected void setupContent() {
        // The title bar's top layout is emptied, so the inflated layout supplies its own header,
        // tabs and search box.
        getTitleBar().getTopLayout().removeAllViews();
        this.headerView = View.inflate(getHostContext(), R.layout.activity_goods_source, null);
        getContentFrame().addView(headerView);
        initViews(headerView);
        setupListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and searches return here, so none of the cases below run without a
        // successful result.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 1:
                String province = data.getStringExtra("provinceCode"); // 省
                String provinceName = data.getStringExtra("provinceName");

                String city = data.getStringExtra("cityCode"); // 市
                String cityName = data.getStringExtra("cityName");

                String countyCode = data.getStringExtra("countyCode"); // 县
                String countyName = data.getStringExtra("countyName");

                // The most specific code that is not empty wins: county, then city, then province.
                // For example, if the county code is empty and the city code is set, the city code
                // is used. In every branch the label is set from countyName.
                if (countyCode != null && !TextUtils.isEmpty(countyCode)) {
                    consignorCode = countyCode;
                    consignorCityText.setText(countyName);

                } else if (city != null && !TextUtils.isEmpty(city)) {
                    consignorCode = city;
                    consignorCityText.setText(countyName);
                } else {
                    consignorCode = province;
                    consignorCityText.setText(countyName);
                }

                // 判断是否全国
                if (countyName.equals(getHostContext().getString(R.string.all))) {
                    // A pick whose county name equals the "all" string clears the origin code, so
                    // the list is not filtered by origin. The list then reloads with both codes.
                    consignorCode = "";
                }

                // 重新加载列表
                ((GoodsSourceListFragment) fragments.get(0)).applyFilter(consignorCode, consigneeCode);
                break;

            case 2:
                String province2 = data.getStringExtra("provinceCode"); // 省
                String provinceName2 = data.getStringExtra("provinceName");

                String city2 = data.getStringExtra("cityCode"); // 市
                String cityName2 = data.getStringExtra("cityName");

                String countyCode2 = data.getStringExtra("countyCode"); // 县
                String countyName2 = data.getStringExtra("countyName");

                // This mirrors case 1 for the destination side. The stored origin code is sent
                // again, so an earlier origin pick still applies.
                if (countyCode2 != null && !TextUtils.isEmpty(countyCode2)) {
                    consigneeCode = countyCode2;
                    consigneeCityText.setText(countyName2);

                } else if (city2 != null && !TextUtils.isEmpty(city2)) {
                    consigneeCode = city2;
                    consigneeCityText.setText(countyName2);
                } else {
                    consigneeCode = province2;
                    consigneeCityText.setText(countyName2);
                }

                if (countyName2.equals(getHostContext().getString(R.string.all))) {
                    consigneeCode = "";
                }

                // 重新加载列表
                ((GoodsSourceListFragment) fragments.get(0)).applyFilter(consignorCode, consigneeCode);

                break;

            case 3:
                // The search screen returns both sides' county codes and names, plus a coal type
                // and a keyword, and all four filters are applied in one call.
                String consignorCountyCode = data.getStringExtra("consignorCountyCode");
                String consignorCountyName = data.getStringExtra("consignorCountyName");
                String consigneeCountyCode = data.getStringExtra("consigneeCountyCode");
                String consigneeCountyName = data.getStringExtra("consigneeCountyName");
                String coalType = data.getStringExtra("coalType");
                String searchKey = data.getStringExtra("searchKey");


                // Search results come with county names and codes. Null codes, coal type and key
                // become empty strings before filtering. The stored codes follow the labels, so a
                // later city pick filters with these.
                consignorCityText.setText(consignorCountyName);
                consigneeCityText.setText(consigneeCountyName);
                if (consignorCountyCode == null) {
                    consignorCountyCode = "";
                }
                if (consigneeCountyCode == null) {
                    consigneeCountyCode = "";
                }
                if (coalType == null) {
                    coalType = "";
                }
                if (searchKey == null) {
                    searchKey = "";
                }
                consignorCode = consignorCountyCode;
                consigneeCode = consigneeCountyCode;
                ((GoodsSourceListFragment) fragments.get(0)).applyFullFilter(
                        consignorCountyCode
                        , consigneeCountyCode
                        , coalType
                        , searchKey);

                break;


        }


    }

    /**
     * 重新显示时重置筛选条件并刷新列表
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, both city labels go back to "all".
        super.onHiddenChanged(hidden);

        // fragments is built in setupContent, so it can still be null here. On becoming visible,
        // the labels go back to "all", the first page's filter is reset and the second page's list
        // is refreshed. The stored codes are cleared to match the labels.
        if (!hidden && fragments != null && fragments.size() != 0) {
            // 归位
            consignorCityText.setText(R.string.all);
            consigneeCityText.setText(R.string.all);
            consignorCode = "";
            consigneeCode = "";
            // 归位
            ((GoodsSourceListFragment) fragments.get(0)).resetFilter();
            ((RunZoneListFragment) fragments.get(1)).refreshList();

        }
    }


}
