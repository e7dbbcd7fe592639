/*
 * Loads the coal-type list from the server and lets the user pick one entry, returned to the
 * caller as "code" and "name" extras with RESULT_OK. onCreate clears the title bar's top layout,
 * adds the list layout and sets the load view to LOADING. loadData sends the request; on code 100
 * it stores the list, then setupList binds an adapter and an item click handler over it. The
 * adapter and the click handler both read coalTypes, so the field is set before setupList runs.
 */
package com.aldarex.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.aldarex.R;
import com.aldarex.api.CertifyApi;
import com.aldarex.databinding.TypeListBinding;
import com.aldarex.model.VehicleTypeInfo;

import java.util.List;

public class GoodsSourceTypeListActivity extends TitledLoadActivity {

    private TypeListBinding binding;
    /**
     * Set only by a code 100 response; the item click handler indexes into it by list position.
     */
    private List<VehicleTypeInfo> coalTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTopLayout().removeAllViews();
        binding = TypeListBinding.inflate(getLayoutInflater());
        getFragmentContainer().addView(binding.getRoot());
        // Makes the window match the parent in both width and height, replacing any size given by
        // its theme.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the empty-state view puts the load view back into LOADING.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData() {
        // Code 100 shows the list and 101 shows the empty state. Any other code shows FAILED.
        addCall("configCode", CertifyApi.getCoalTypes((call, result) -> {
            if (result.code == 100) {
                // Unchecked cast; a code 100 response is taken to carry a List of VehicleTypeInfo
                // in result.object.
                coalTypes = (List<VehicleTypeInfo>) result.object;
                setupList();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (result.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void setupList() {
        CoalTypeAdapter adapter = new CoalTypeAdapter(getContext(), coalTypes);
        binding.listView.setAdapter(adapter);
        // The position maps straight into coalTypes because the adapter was built from that same
        // list.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            String code = coalTypes.get(position).getCode();
            String name = coalTypes.get(position).getName();
            Intent result = new Intent();
            result.putExtra("code", code);
            result.putExtra("name", name);
            setResult(RESULT_OK, result);
            finish();
        });
    }

    /**
     * Renders each entry as one text row showing its name, recycling rows through a ViewHolder
     * kept in the view tag.
     */
    class CoalTypeAdapter extends BaseListAdapter<VehicleTypeInfo> {
        public CoalTypeAdapter(Context context, List<VehicleTypeInfo> list) {
            super(context, list);
        }

        private class ViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its label found once; a recycled row reuses the holder
            // from its tag, so findView is not repeated on every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(GoodsSourceTypeListActivity.this.getContext(), R.layout.item_goods_type, null);
                holder.label = findView(convertView, R.id.tv_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VehicleTypeInfo info = getItems().get(position);
            holder.label.setText(info.getName());
            return convertView;
        }
    }
}
