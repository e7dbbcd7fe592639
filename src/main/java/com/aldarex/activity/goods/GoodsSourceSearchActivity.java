/*
 * Collects search filters for goods listings (an origin area, a destination area, a coal type and
 * a free-text keyword) and returns them to the screen that started it. Each picker row launches
 * another screen with startActivityForResult under request code 1, 2 or 3. onActivityResult stores
 * the picked code and name in the filter fields and shows the name in the matching TextView. The
 * confirm button packs those fields and the trimmed keyword into a RESULT_OK intent and finishes.
 * A filter that was never picked is sent as the empty string it starts with.
 */
package com.aldarex.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.aldarex.R;
import com.aldarex.activity.user.UserChooseCityActivity;

/**
 * 货源搜索页
 */
public class GoodsSourceSearchActivity extends TitledActivity implements View.OnClickListener {

    /**
     * Label views updated from picker results; they show names only, while the codes sent on
     * confirm live in the filter fields below.
     */
    private TextView consignorCountyView;
    private TextView consigneeCountyView;
    private TextView coalTypeView;
    private EditText keywordInput;

    /**
     * Filter state returned on confirm; each starts as "" so an unpicked filter goes out as an
     * empty string rather than a missing extra.
     */
    private String filterStartCountyCode = "";
    private String filterStartCountyName = "";
    private String filterEndCountyCode = "";
    private String filterEndCountyName = "";
    private String filterCoalTypeCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.search);
        getContentFrame().addView(buildContentView());
    }

    /**
     * Inflates the search form and caches the three label views and the keyword box in fields for
     * later updates. Clicks on the three picker rows and the confirm button are routed to this
     * activity's onClick.
     */
    private View buildContentView() {
        View view = View.inflate(getContext(), R.layout.seach_goods, null);
        LinearLayout consignorLayout = findView(view, R.id.ll_consignor);
        consignorCountyView = findView(view, R.id.tv_consignor_address);
        LinearLayout consigneeLayout = findView(view, R.id.ll_consignee);
        consigneeCountyView = findView(view, R.id.tv_consignee_address);
        LinearLayout typeLayout = findView(view, R.id.ll_goods_type);
        coalTypeView = findView(view, R.id.tv_goods_type);
        keywordInput = findView(view, R.id.et_seach);
        TextView confirmBtn = findView(view, R.id.tv_confirm);
        consignorLayout.setOnClickListener(this);
        consigneeLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that is backed out of does not return RESULT_OK, so the earlier filter value
        // and label stay unchanged.
        if (resultCode == RESULT_OK) {
            // 1: consignor area, 2: consignee area, 3: coal type
            switch (requestCode) {
                case 1:
                    String provinceCode = data.getStringExtra("provinceCode");
                    String provinceName = data.getStringExtra("provinceName");
                    String cityCode = data.getStringExtra("cityCode");
                    String cityName = data.getStringExtra("cityName");
                    String countyCode = data.getStringExtra("countyCode");
                    String countyName = data.getStringExtra("countyName");
                    // Keeps the most specific level that came back: the county code if non-empty,
                    // else the city code, else the province code. For example, cityCode "A" with
                    // an empty countyCode stores "A" as the origin filter.
                    if (countyCode != null && !TextUtils.isEmpty(countyCode)) {
                        filterStartCountyCode = countyCode;
                        filterStartCountyName = countyName;
                        consignorCountyView.setText(countyName);
                    } else if (cityCode != null && !TextUtils.isEmpty(cityCode)) {
                        filterStartCountyCode = cityCode;
                        filterStartCountyName = countyName;
                        consignorCountyView.setText(countyName);
                    } else {
                        filterStartCountyCode = provinceCode;
                        filterStartCountyName = countyName;
                        consignorCountyView.setText(countyName);
                    }
                    break;
                case 2:
                    String provinceCode1 = data.getStringExtra("provinceCode");
                    String provinceName1 = data.getStringExtra("provinceName");
                    String cityCode1 = data.getStringExtra("cityCode");
                    String cityName1 = data.getStringExtra("cityName");
                    String countyCode1 = data.getStringExtra("countyCode");
                    String countyName1 = data.getStringExtra("countyName");
                    // Same county, then city, then province fallback as case 1, written into the
                    // destination filter fields.
                    if (countyCode1 != null && !TextUtils.isEmpty(countyCode1)) {
                        filterEndCountyCode = countyCode1;
                        filterEndCountyName = countyName1;
                        consigneeCountyView.setText(countyName1);
                    } else if (cityCode1 != null && !TextUtils.isEmpty(cityCode1)) {
                        filterEndCountyCode = cityCode1;
                        filterEndCountyName = countyName1;
                        consigneeCountyView.setText(countyName1);
                    } else {
                        filterEndCountyCode = provinceCode1;
                        filterEndCountyName = countyName1;
                        consigneeCountyView.setText(countyName1);
                    }
                    break;
                case 3:
                    // Reads the extras GoodsSourceTypeListActivity sets on item click: "code"
                    // becomes the filter and "name" is only displayed.
                    filterCoalTypeCode = data.getStringExtra("code");
                    String coalTypeName = data.getStringExtra("name");
                    coalTypeView.setText(coalTypeName);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_consignor:
                // Both area rows open the same city picker with identical extras; only the request
                // code, 1 or 2, tells onActivityResult which filter to fill.
                Intent startCityIntent = new Intent(getContext(), UserChooseCityActivity.class);
                startCityIntent.putExtra("mark", "0");
                startCityIntent.putExtra("source", "0");
                startCityIntent.putExtra("type", "0");
                startActivityForResult(startCityIntent, 1);
                break;
            case R.id.ll_consignee:
                Intent endCityIntent = new Intent(getContext(), UserChooseCityActivity.class);
                endCityIntent.putExtra("mark", "0");
                endCityIntent.putExtra("source", "0");
                endCityIntent.putExtra("type", "0");
                startActivityForResult(endCityIntent, 2);
                break;
            case R.id.ll_goods_type:
                // The filter is kept until the picker returns a result, so a cancelled pick leaves
                // the previous coal-type filter.
                startActivityForResult(new Intent(getContext(), GoodsSourceTypeListActivity.class), 3);
                break;
            case R.id.tv_confirm:
                // These extra names are what the launching screen must read back. The keyword is
                // trimmed, so input made only of spaces is sent as an empty string.
                Intent result = new Intent();
                result.putExtra("consignorCountyCode", filterStartCountyCode);
                result.putExtra("consignorCountyName", filterStartCountyName);
                result.putExtra("consigneeCountyCode", filterEndCountyCode);
                result.putExtra("consigneeCountyName", filterEndCountyName);
                result.putExtra("coalType", filterCoalTypeCode);
                result.putExtra("searchKey", keywordInput.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }
}
