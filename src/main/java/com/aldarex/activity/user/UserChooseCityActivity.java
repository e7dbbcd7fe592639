/*
 * Three-level region picker that reuses one screen for provinces, cities and counties, with the
 * level chosen by the "mark" extra ("0", "1" or "2"). onCreate copies the extras into fields.
 * requestData then fetches the list for the current level through CertifyApi, and CityAdapter
 * shows the name field that matches that level. onItemClick either starts a new instance for the
 * next level or returns the selection. Each nested instance is started for a result, and
 * onActivityResult passes an OK result up and finishes, so a choice made deep in the chain unwinds
 * back to the first caller.
 */
package com.aldarex.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.base.RefreshListActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.LoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.aldarex.R;
import com.aldarex.model.ProvincesInfo;
import com.aldarex.api.CertifyApi;

import java.util.List;

public class UserChooseCityActivity extends RefreshListActivity<ProvincesInfo> {

    /**
     * Both hold raw extras. mark picks the level. A type of "0" keeps the first city or county row
     * as a selectable catch-all shown with a fixed label, and any other type drops that row; type
     * is handed down unchanged to every level.
     */
    private String mark, type;
    /**
     * Codes and names received from the level above, plus source, where "1" adds a catch-all row
     * to the province list. Each is null when its extra is absent.
     */
    private String provinceCode, provinceName, cityCode, cityName, source;

    /**
     * Issues one tagged call for the current level, and none when mark is missing or outside "0"
     * to "2". Every branch treats code 100 as a list to adjust, forwards response.object unchanged
     * on 101, and reports null on other codes or on transport failure.
     */
    @Override
    protected void requestData(final LoadCallback callback) {
        if ("0".equals(mark)) {
            addCall("provincesInfo", CertifyApi.getProvinces((call, response) -> {
                switch (response.code) {
                    case 100:
                        List<ProvincesInfo> object = (List<ProvincesInfo>) response.object;
                        // Only the top-level instance can get source "1", since nested levels are
                        // always started with "0". It puts a row with an empty province code and
                        // the no_limit label at index 0, so onItemClick must treat position 0 as
                        // that row.
                        if ("1".equals(source)) {
                            ProvincesInfo provincesInfo = new ProvincesInfo();
                            provincesInfo.setProvinceName(getContext().getString(R.string.no_limit));
                            provincesInfo.setProvinceCode("");
                            object.add(0, provincesInfo);
                        }
                        callback.onLoadFinished(object);
                        break;
                    case 101:
                        callback.onLoadFinished(response.object);
                        break;
                    default:
                        callback.onLoadFinished(null);
                        break;
                }
            }, (call, t) -> callback.onLoadFinished(null)));
        } else if ("1".equals(mark)) {
            // Cities are looked up by the provinceCode passed down from the province level.
            addCall("cityInfo", CertifyApi.getCities(provinceCode, (call, response) -> {
                switch (response.code) {
                    case 100:
                        List<ProvincesInfo> object = (List<ProvincesInfo>) response.object;
                        // Requires a non-empty reply, because get(0) or remove(0) on an empty list
                        // throws IndexOutOfBoundsException. With type "0" the server's first row
                        // is relabelled, otherwise it is removed, so a five-row reply shows five
                        // rows or four.
                        if ("0".equals(type)) {
                            object.get(0).setCityName("不限");
                        } else {
                            object.remove(0);
                        }
                        callback.onLoadFinished(object);
                        break;
                    case 101:
                        callback.onLoadFinished(response.object);
                        break;
                    default:
                        callback.onLoadFinished(null);
                        break;
                }
            }, (call, t) -> callback.onLoadFinished(null)));
        } else if ("2".equals(mark)) {
            // Counties are looked up by the cityCode passed down from the city level, and the
            // first row is handled the same way as in the city branch.
            addCall("regionInfo", CertifyApi.getCounties(cityCode, (call, response) -> {
                switch (response.code) {
                    case 100:
                        List<ProvincesInfo> object = (List<ProvincesInfo>) response.object;
                        if ("0".equals(type)) {
                            object.get(0).setCountyName("不限");
                        } else {
                            object.remove(0);
                        }
                        callback.onLoadFinished(object);
                        break;
                    case 101:
                        callback.onLoadFinished(response.object);
                        break;
                    default:
                        callback.onLoadFinished(null);
                        break;
                }
            }, (call, t) -> callback.onLoadFinished(null)));
        }
    }

    /**
     * requestData passes neither page nor size to CertifyApi, so this value is not part of those
     * requests.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected BaseAdapter createAdapter(List<ProvincesInfo> list) {
        return new CityAdapter(getContext(), list);
    }

    /**
     * One adapter serves all levels: the row model is ProvincesInfo at every level, and only the
     * getter chosen by mark differs.
     */
    class CityAdapter extends BaseListAdapter<ProvincesInfo> {

        public CityAdapter(Context context, List<ProvincesInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder reuse: the layout is inflated and its TextView looked up once per
            // recycled row view, then kept in the view's tag for later binds.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UserChooseCityActivity.this.getContext(), R.layout.item_city, null);
                holder.textView = findView(convertView, R.id.tv_choose_city_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ProvincesInfo provincesInfo = getItems().get(position);
            // Reads the outer activity's mark, so the row shows the name filled for the current
            // level. An unknown mark leaves a recycled row's old text unchanged.
            if ("0".equals(mark)) {
                holder.textView.setText(provincesInfo.getProvinceName());
            } else if ("1".equals(mark)) {
                holder.textView.setText(provincesInfo.getCityName());
            } else if ("2".equals(mark)) {
                holder.textView.setText(provincesInfo.getCountyName());
            }
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }

    }

    /**
     * Branches on mark, then on source or type. A tap either starts a nested instance with request
     * code 1 (city level) or 2 (county level), or calls setResult(RESULT_OK) and finish with codes
     * and names in the extras.
     */
    @Override
    protected void onItemClick(int position) {
        if ("0".equals(mark)) {//选择省时
            if ("1".equals(source)) {
                // Position 0 here is the catch-all row inserted by requestData, so the result
                // carries its empty province code and its label under the countyName key.
                if (position == 0) {
                    // These locals shadow the fields of the same names; the values sent down come
                    // from the tapped row.
                    String provinceCode = getDataList().get(position).getProvinceCode();
                    String provinceName = getDataList().get(position).getProvinceName();

                    Intent intent = new Intent();
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("countyName", provinceName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String provinceCode = getDataList().get(position).getProvinceCode();
                    String provinceName = getDataList().get(position).getProvinceName();
                    Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
                    intent.putExtra("mark", "1");
                    intent.putExtra("source", "0");
                    intent.putExtra("type", type);
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("provinceName", provinceName);
                    startActivityForResult(intent, 1);
                }

            } else {
                // Without source "1", every province row, including the first, opens the city
                // level.
                String provinceCode = getDataList().get(position).getProvinceCode();
                String provinceName = getDataList().get(position).getProvinceName();
                Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
                intent.putExtra("mark", "1");
                intent.putExtra("source", "0");
                intent.putExtra("type", type);
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("provinceName", provinceName);
                startActivityForResult(intent, 1);
            }

        } else if ("1".equals(mark)) {//选择市时
            // The locals again shadow the cityCode and cityName fields. The province values sent
            // on are the fields received from the province level.
            String cityCode = getDataList().get(position).getCityCode();
            String cityName = getDataList().get(position).getCityName();
            if ("0".equals(type)) {
                // Position 0 is the relabelled catch-all row. The result keeps the province code,
                // puts the province name under countyName and leaves the other fields empty.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("provinceName", "");
                    intent.putExtra("cityCode", "");
                    intent.putExtra("cityName", "");
                    intent.putExtra("countyCode", "");
                    intent.putExtra("countyName", provinceName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
                    intent.putExtra("mark", "2");
                    intent.putExtra("source", "0");
                    intent.putExtra("type", type);
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("cityName", cityName);
                    startActivityForResult(intent, 2);
                }
            } else {
                // With a type other than "0" the catch-all row was removed in requestData, so
                // every position is a real city.
                Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
                intent.putExtra("mark", "2");
                intent.putExtra("source", "0");
                intent.putExtra("type", type);
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, 2);
            }
        } else if ("2".equals(mark)) {//选择区时
            // The county level ends the chain: every branch sets an OK result with the province
            // and city fields received from above.
            String countyCode = getDataList().get(position).getCountyCode();
            String countyName = getDataList().get(position).getCountyName();
            if ("0".equals(type)) {
                // Picking the catch-all county returns an empty county code and the city name
                // under countyName.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("countyCode", "");
                    intent.putExtra("countyName", cityName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("countyCode", countyCode);
                    intent.putExtra("countyName", countyName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                intent.putExtra("countyCode", countyCode);
                intent.putExtra("countyName", countyName);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    // Hands the selection made on a nested level back to this screen's caller
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A nested level closed without RESULT_OK, as with Back, leaves this screen open so the
        // user can pick again.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.map_available_cities);
        // Every field that requestData, CityAdapter and onItemClick branch on is read here. Extras
        // a level does not receive, such as cityCode on the province level, stay null.
        mark = getIntent().getStringExtra("mark");
        provinceCode = getIntent().getStringExtra("provinceCode");
        provinceName = getIntent().getStringExtra("provinceName");
        cityCode = getIntent().getStringExtra("cityCode");
        cityName = getIntent().getStringExtra("cityName");
        source = getIntent().getStringExtra("source");
        type = getIntent().getStringExtra("type");
        getListView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_press));
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white_press)));
        getListView().setDividerHeight(DensityUtils.dip2px(getContext(), 1.0F));
        // Tapping the no-data view switches the load state back to LOADING, the same state set on
        // the next line at startup.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
