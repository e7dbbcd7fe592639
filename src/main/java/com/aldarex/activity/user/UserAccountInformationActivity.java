/*
 * Shows the account balance and links to the withdrawal, salary and transaction-record screens.
 * onCreate styles the title bar, adds the layout, finds the views and binds their clicks. onResume
 * puts the screen into LOADING every time it comes to the foreground, not only once. loadData
 * fetches the account info, which sets the balance and decides whether the salary entry is
 * visible.
 */
package com.aldarex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;
import com.aldarex.model.user.UserAccountInfo;

/**
 * 账户信息
 */
public class UserAccountInformationActivity extends TitledLoadActivity implements View.OnClickListener {
    // 账户余额
    private TextView balanceText;
    /**
     * 提现
     */
    private TextView withdrawalView;
    /**
     * 交易记录
     */
    private TextView transactionRecordsView;
    /**
     * 查看工资
     */
    private TextView salaryView;
    /**
     * Set only by a code 100 response. showAccountInfo reads it, so it must not run before such a
     * response.
     */
    private UserAccountInfo accountInfo;

    // 加载账户信息
    private void loadAccountInfo() {

        // Code 100 stores and shows the info. Unlike the other screens here, every other code, 101
        // included, shows NODATA. A network failure shows FAILED.
        addCall("countInfo", ApiRequests.getBalanceCard((call, response) -> {
            if (response.code == 100) {
                accountInfo = (UserAccountInfo) response.object;
                showAccountInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void showAccountInfo() {
        balanceText.setText(accountInfo.getBalance());
        // The salary entry shows only for driver type "3" or "4". Any other value, null included,
        // hides it with GONE, so it takes no space.
        if ("3".equals(accountInfo.getDriverType())
                || "4".equals(accountInfo.getDriverType())) {
            salaryView.setVisibility(View.VISIBLE);
        } else {
            salaryView.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        withdrawalView.setOnClickListener(this);
        salaryView.setOnClickListener(this);
        transactionRecordsView.setOnClickListener(this);
    }

    private void findViews() {
        // findViewById works on the activity only because onCreate added the inflated layout to
        // the fragment container before calling this.
        balanceText = findViewById(R.id.tv_account_account_balance);
        withdrawalView = findViewById(R.id.tv_account_details_withdrawal);
        salaryView = findViewById(R.id.tv_account_details_see_salary);
        transactionRecordsView = findViewById(R.id.tv_account_details_transaction_records);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.my_account_information);
        getTitleBar().getTitleTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        getTitleBar().getDividerView().setVisibility(View.GONE);
        // Uses a white back arrow and a background drawable so the title bar matches the white
        // title text.
        getTitleBar().getBackTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.back_button_white, 0, 0, 0);
        getTitleBar().getTopLayout().setBackground(getDrawable(R.drawable.title_bg));
        View view = View.inflate(getContext(), R.layout.activity_user_account, null);
        getFragmentContainer().addView(view);
        findViews();
        bindClickListeners();
    }

    @Override
    protected void loadData() {
        loadAccountInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting LOADING here, not only in onCreate, puts the screen back into loading each time
        // it returns from the withdrawal, salary or records screens.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onClick(View v) {
        // Each known view id opens its own screen. Any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_account_details_withdrawal:
                Intent intent4 = new Intent(getContext(), UserWithdrawalActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_account_details_see_salary:
                startActivity(new Intent(getContext(), UserSalaryActivity.class));
                break;
            case R.id.tv_account_details_transaction_records:
                startActivity(new Intent(getContext(), UserTransactionRecordsActivity.class));
                break;
            default:
                break;
        }
    }
}
