/*
 * Shows a full-height bottom sheet that lists vehicle types, highlights the selected code and
 * reports the final choice to a SelectListener. The constructor builds the view and its listeners
 * through initView. setData must be called before the sheet is shown, because item taps, the
 * adapter and the confirm button all read the list, selection, context and listener it stores.
 * Tapping a row only changes the selection and redraws the list. Confirm passes the code and name
 * on and dismisses the sheet, or shows a toast when no code has been chosen.
 */
package com.aldarex.vehicle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.aldarex.R;
import com.aldarex.model.VehicleTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypePicker extends BottomSheetDialog {

    ListView listView;
    VehicleTypeAdapter adapter;
    SelectListener listener;
    /**
     * Replaced by setData. Item taps index into this list, which is the same list the adapter was
     * built from.
     */
    List<VehicleTypeInfo> vehicleTypes = new ArrayList<>();
    private Context context;
    private String selectedName;
    private BottomSheetBehavior<View> behavior;
    /**
     * Seeded by setData, changed by item taps, and read by the adapter to place the check mark and
     * by confirm.
     */
    private String selectedCode;

    public VehicleTypePicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initView runs here, so listView already exists when setData assigns its adapter.
        initView(context);
    }


    /**
     * Returns this so calls can be chained, e.g. new VehicleTypePicker(ctx,
     * theme).setData(...).show(). The context stored here supplies the adapter's colors and the
     * toast.
     */
    public VehicleTypePicker setData(Context context, List<VehicleTypeInfo> vehicleTypes, String selectedCode, String selectedName, SelectListener listener) {
        this.context = context;
        this.selectedCode = selectedCode;
        this.selectedName = selectedName;
        this.vehicleTypes = vehicleTypes;
        this.listener = listener;
        adapter = new VehicleTypeAdapter(context, vehicleTypes);
        listView.setAdapter(adapter);
        return this;
    }

    public void initView(Context context) {
        View view = View.inflate(context, R.layout.picker_vehicles, null);
        listView = view.findViewById(R.id.lv);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        setCanceledOnTouchOutside(true);

        setContentView(view);
        // The behavior belongs to the container that setContentView puts the view into, so this
        // lookup must come after setContentView.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the screen height makes the sheet open fully.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(context));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A drag is forced straight back to expanded, so the user cannot drag the sheet
                // down to collapse or hide it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // A tap that reaches the root view itself closes the sheet.
        view.setOnClickListener(v -> dismiss());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCode = vehicleTypes.get(position).getCode();
                selectedName = vehicleTypes.get(position).getName();
                // Redrawing moves the check mark to the tapped row. The listener is not told until
                // confirm.
                adapter.notifyDataSetChanged();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            // A null or empty code only shows a toast and leaves the sheet open.
            if (TextUtils.isEmpty(selectedCode))
                LoadingDialogUtils.getInstance().showToast(this.context, R.string.please_choose_a_correct_car_type);
            else {
                listener.onSelected(selectedCode, selectedName);
                dismiss();
            }
        });
    }

    public interface SelectListener {
        void onSelected(String code, String selectedName);
    }

    /**
     * This is an inner class, so getView reads the picker's current selectedCode and context.
     */
    public class VehicleTypeAdapter extends BaseListAdapter<VehicleTypeInfo> {

        public VehicleTypeAdapter(Context context, List<VehicleTypeInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            VehicleViewHolder holder;
            View view;
            // A recycled row reuses the holder stored in its tag, so the layout is inflated only
            // for new rows.
            if (null == convertView) {
                holder = new VehicleViewHolder();
                view = View.inflate(getContext(), R.layout.item_view_dict, null);
                holder.nameView = findView(view, R.id.tv_dict_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (VehicleViewHolder) view.getTag();
            }
            VehicleTypeInfo info = (VehicleTypeInfo) getItems().get(position);
            holder.nameView.setText(info.getName());
            // A row whose code matches the selection gets the accent color and a check drawable on
            // its right.
            if (selectedCode.equals(info.getCode())) {
                holder.nameView.setTextColor(ContextCompat.getColor(VehicleTypePicker.this.context, R.color.login_colorAccent));
                //drawableRight是TextView右边的图片
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.mipmap.btn_check_true, 0);
            } else {
                // Both color and drawable are reset, because a recycled row may still show the
                // last highlight.
                holder.nameView.setTextColor(ContextCompat.getColor(VehicleTypePicker.this.context, R.color.color_565656));
                //drawableRight是TextView右边的图片
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
            }


            return view;
        }

        private class VehicleViewHolder {
            TextView nameView;

        }
    }
}
