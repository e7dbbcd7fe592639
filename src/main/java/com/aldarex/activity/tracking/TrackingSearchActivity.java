/*
 * Edits the search filters for a tracking list: name, phone, order code, and a start and end date.
 * The current values arrive as extras and are shown in the inputs. Confirming reads the inputs
 * back and returns them with RESULT_OK. Reset clears everything; backing out after a reset returns
 * the cleared values, while backing out without one sets no result.
 */
package com.aldarex.activity.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.aldarex.R;

import java.util.Calendar;

public class TrackingSearchActivity extends TitledActivity implements View.OnClickListener {
    private TextView startTimeView;
    private TextView endTimeView;
    private RelativeLayout endTimeRow, startTimeRow;
    private TextView resetView, confirmView;

    private EditText nameInput, phoneInput, orderCodeInput;

    /**
     * These filter values are read and changed only by onCreate, readInputs, clearInputs and the
     * back handler, never as the user types.
     */
    String startTime, endTime, name, phone, orderCode;

    private boolean resetRequested = false;

    {
        name = "";
        phone = "";
        orderCode = "";
        startTime = "";
        endTime = "";
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when nothing has focus, since there is then no window token to hide
        // from.
        if (inputManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void fillInputs() {
        nameInput.setText(name);
        phoneInput.setText(phone);
        orderCodeInput.setText(orderCode);
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
        // The hints appear only while the date text is empty.
        startTimeView.setHint(R.string.please_choose);
        endTimeView.setHint(R.string.please_choose);
    }

    private void bindClickListeners() {
        endTimeRow.setOnClickListener(this);
        startTimeRow.setOnClickListener(this);
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Copies trimmed text from the views into the fields; this runs just before a confirmed result
     * is built.
     */
    private void readInputs() {
        name = nameInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();
        orderCode = orderCodeInput.getText().toString().trim();
        startTime = startTimeView.getText().toString().trim();
        endTime = endTimeView.getText().toString().trim();
    }

    private void bindViews() {
        this.startTimeView = findViewById(R.id.tv_tracking_search_start_time);
        this.endTimeView = findViewById(R.id.tv_tracking_search_end_time);
        this.endTimeRow = findViewById(R.id.rl_tracking_search_end_time);
        this.startTimeRow = findViewById(R.id.rl_tracking_search_start_time);
        this.resetView = findViewById(R.id.tv_tracking_search_reset);
        this.nameInput = findViewById(R.id.et_tracking_search_name);
        this.phoneInput = findViewById(R.id.et_tracking_search_phone);

        this.orderCodeInput = findViewById(R.id.et_tracking_search_order_code);
        this.confirmView = findViewById(R.id.tv_tracking_search_confirm);
    }

    /**
     * Clears both the fields and the views, so confirm and the back handler both see empty values.
     */
    private void clearInputs() {
        name = "";
        phone = "";
        orderCode = "";
        startTime = "";
        endTime = "";
        nameInput.setText("");
        phoneInput.setText("");
        orderCodeInput.setText("");
        startTimeView.setText("");
        startTimeView.setHint(R.string.please_choose);
        endTimeView.setHint(R.string.please_choose);
        endTimeView.setText("");
    }

    /**
     * Results go back under the same extra keys onCreate reads, so a caller can pass them straight
     * in again.
     */
    private void confirmSearch() {
        readInputs();
        setResult(RESULT_OK, new Intent()
                .putExtra("startTime", startTime)
                .putExtra("endTime", endTime)
                .putExtra("name", name)
                .putExtra("phone", phone)
                .putExtra("orderCode", orderCode));
        finish();
    }

    private void showDatePicker(final TextView target) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 means February: in year Y, the earliest selectable
        // date is February 1 of year Y-50.
        startDate.set(selectedDate.get(Calendar.YEAR) - 50, 1, 1, 0, 0);
        // The chosen date is written into the tapped row's text view as yyyy-MM-dd, where
        // readInputs later picks it up.
        TimePickerBuilder builder = new TimePickerBuilder(getContext(), (date, clickedView) -> target.setText(DateUtils.formatDate(date, "yyyy-MM-dd")));
        builder.setDate(selectedDate);
        builder.setRangDate(startDate, null);
        builder.setSubmitColor(ContextCompat.getColor(getContext(), R.color.skin_default_color_dark_11));
        builder.setCancelColor(ContextCompat.getColor(getContext(), R.color.skin_default_color));
        // Only the year, month and day columns are shown.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        builder.setType(type);
        builder.build().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tracking_search_end_time:
                // The keyboard is hidden first so it does not cover the picker.
                hideKeyboard();
                showDatePicker(this.endTimeView);
                break;
            case R.id.rl_tracking_search_start_time:
                hideKeyboard();
                showDatePicker(this.startTimeView);
                break;
            case R.id.tv_tracking_search_confirm:
                confirmSearch();
                break;
            case R.id.tv_tracking_search_reset:
                // Remembered so the back button returns the cleared filters instead of leaving the
                // caller's old ones in place.
                resetRequested = true;
                clearInputs();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        orderCode = getIntent().getStringExtra("orderCode");
        getTitleBar().getTitleTextView().setText(R.string.act_tracking_search_reset);
        getTitleBar().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a reset the fields still hold what clearInputs set, so back returns empty
                // filters even if the user typed again afterwards; without a reset no result is
                // set.
                if (resetRequested) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("startTime", startTime)
                            .putExtra("endTime", endTime)
                            .putExtra("name", name)
                            .putExtra("phone", phone)
                            .putExtra("orderCode", orderCode));
                }
                finish();
            }
        });
        View contentView = View.inflate(this.getContext(), R.layout.activity_tracking_search, null);
        this.getContentFrame().addView(contentView);
        bindViews();
        bindClickListeners();
        // Runs after bindViews, so the views exist when the incoming values are written into them.
        fillInputs();
    }
}
