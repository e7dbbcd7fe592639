/*
 * Lets the user request a withdrawal of an amount to a chosen bank card. onCreate inflates the
 * form and wires it up, and loadData fetches the account and fills in the balance. Picking a card
 * opens UserBankListActivity, and onActivityResult fills the three bank fields from its result.
 * applyWithdrawal checks those fields and the amount before sending the request. accountName,
 * bankName and bankNumber are shared by onActivityResult and applyWithdrawal and stay null until a
 * card has been picked.
 */
package com.aldarex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.model.user.UserAccountInfo;
import com.aldarex.api.ApiRequests;

import app.util.EditTextUtil;
import app.util.RequestErrorHandler;
import app.util.SafeParser;

public class UserWithdrawalActivity extends TitledLoadActivity implements View.OnClickListener {

	/**
	 * Set only by a successful balance request; showBalance reads it.
	 */
	private UserAccountInfo accountInfo;
	private String accountName, bankName, bankNumber;
	private TextView  bankCardText,withdrawButton,balanceText;
	private EditText amountInput;


	private void bindClickListeners() {
		withdrawButton.setOnClickListener(this);
		bankCardText.setOnClickListener(this);
	}

	private void setupAmountFilter() {
		// Caps input at two decimal places, matching the 0.01 minimum checked in applyWithdrawal.
		EditTextUtil.limitDecimalPlaces(amountInput, 2);
	}

	private void bindViews() {
		bankCardText = findViewById(R.id.tv_bank_number);
		amountInput = findViewById(R.id.et_amount);
		withdrawButton = findViewById(R.id.tv_commit);
		balanceText = findViewById(R.id.tv_balance);
	}

	private void applyWithdrawal() {

		// Only accountName is checked, as the sign that a card was picked; bankName and bankNumber
		// are sent as the picker returned them.
		if (TextUtils.isEmpty(accountName)) {
			LoadingDialogUtils.getInstance().showToast(getContext(),
					R.string.user_bank_names);
			return;
		}
		// 提现金额
		String amount = amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(amount)) {
			LoadingDialogUtils.getInstance().showToast(getContext(),
					R.string.my_hint8);
			return;
		}
		// Text that does not parse counts as 0 and fails too: "abc" gives 0 and "0.005" is below
		// 0.01, while "0.01" passes.
		if (SafeParser.parseDoubleOrDefault(amount, 0) < 0.01) {
			LoadingDialogUtils.getInstance().showToast(getContext(),
					R.string.my_hint12);
			return;
		}
		LoadingDialogUtils.getInstance().showProgressDialog(
				getContext(), R.string.deposit_hint, false);

		addCall("applyWithdrawals",
                ApiRequests.applyWithdrawal(accountName,bankName,bankNumber,amount, (call, r) -> {
            // The success handler dismisses the progress dialog shown before the call.
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            // The server message is shown for every response code; only code 100 closes the
            // screen.
            LoadingDialogUtils.getInstance().showToast(getContext(),
                    r.msg);
            if (r.code == 100) {
                finish();
            }
        }, (call, e) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
	}

	@Override
	protected void loadData() {
		loadAccountInfo();
	}

	private void loadAccountInfo() {
		// Code 100 fills the balance and shows the content; any other code shows the no-data
		// state, and a network error shows the failed state.
		addCall("countInfo", ApiRequests.getBalanceCard((call, r) -> {
            if (r.code == 100) {
                accountInfo = (UserAccountInfo) r.object;
                showBalance();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	private void showBalance() {
		// my_hint15 is a format string that receives the balance value.
		balanceText.setText(String.format(getString(R.string.my_hint15), accountInfo.getBalance()));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without RESULT_OK, such as backing out of the picker, leave the current card
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				if (null != data) {
					accountName = data.getStringExtra("bankAcountName");
					bankName= data.getStringExtra("bankName");
					bankNumber= data.getStringExtra("bankNumber");
					// Only the last four digits are shown, e.g. "6222020012345678" shows as
					// "****5678".
					bankCardText.setText("****"+bankNumber.substring(bankNumber.length()-4));
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_commit:
			applyWithdrawal();
			break;
		case R.id.tv_bank_number:
			Intent intent = new Intent(this, UserBankListActivity.class);
			// Request code 0 matches the case handled in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().getTitleTextView().setText(R.string.my_hint2);
		View view = View
				.inflate(getContext(), R.layout.activity_withdrawals, null);
		getFragmentContainer().addView(view);
		// bindViews has to run first, since the filter and the listeners use the views it looks
		// up.
		bindViews();
		setupAmountFilter();
		bindClickListeners();
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
