/*
 * Lets the user pick two districts through the city chooser and save them as a common route. Each
 * of the two rows opens the chooser with the same extras but a different request code.
 * onActivityResult stores the returned province, city and county codes in fields and shows the
 * county name in a label. The save button checks both labels first, then sends all six codes and
 * both county names in one request. It closes with RESULT_OK when the server answers code 100.
 */
package com.aldarex.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.activity.user.UserChooseCityActivity;
import com.aldarex.api.OrderApi;
import com.aldarex.databinding.DetailRowBinding;

import app.util.RequestErrorHandler;

public class AddRunZoneActivity extends TitledActivity {
	private DetailRowBinding viewBinding;
	/**
	 * Codes start as empty strings and are reset to "" whenever the chooser returns null for them,
	 * so the save request gets "" rather than null for any unchosen code. The two county names
	 * stay null until a choice arrives.
	 */
	private String loadProvinceCode = "", loadCityCode = "", loadCountyCode = "";
	private String unloadProvinceCode = "", unloadCityCode = "", unloadCountyCode = "";
	private String unloadCountyName;
	private String loadCountyName;


	/**
	 * onCreate calls this only after the binding is inflated, because every handler reads
	 * viewBinding.
	 */
	private void setListeners() {
		viewBinding.secondLayout.setOnClickListener(v -> {
			Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
			intent.putExtra("mark", "0");
			intent.putExtra("source", "0");
			intent.putExtra("type", "0");
			startActivityForResult(intent, 1);
		});
		viewBinding.firstLayout.setOnClickListener(v -> {
			Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
			intent.putExtra("mark", "0");
			intent.putExtra("source", "0");
			intent.putExtra("type", "0");
			startActivityForResult(intent, 2);
		});

		// The first label acts as the save button.
		viewBinding.labelFirst.setOnClickListener(v -> {
			// Both checks read the label text, not the code fields, so a side counts as chosen
			// once its county name is shown. The third label is checked before the second, so with
			// neither chosen only the end-city message appears.
			if (TextUtils.isEmpty(viewBinding.labelThird.getText().toString().trim())) {
				LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pls_input_end_city);
				return;
			}
			if (TextUtils.isEmpty(viewBinding.labelSecond.getText().toString().trim())) {
				LoadingDialogUtils.getInstance().showToast(getContext(), R.string.pls_input_start_city);
				return;
			}

			LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
			addCall("commonRouteInfoSave", OrderApi.saveCommonRoute(
					loadProvinceCode, loadCityCode, loadCountyCode,
					unloadCountyName, unloadProvinceCode, unloadCityCode, unloadCountyCode,
					loadCountyName, (call, response) -> {
						LoadingDialogUtils.getInstance().dismissProgressDialog();
						LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
						// Only code 100 closes the screen. The server message is toasted for every
						// response, and any other code leaves the screen open with the chosen
						// values kept.
						if (response.code == 100) {

							setResult(Activity.RESULT_OK);
							finish();
						}
					}, (call, t) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser changes nothing. Request 1 comes from the second row and fills the
		// load codes plus unloadCountyName, shown in the third label. Request 2 comes from the
		// first row and fills the unload codes plus loadCountyName, shown in the second label.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					loadProvinceCode = data.getStringExtra("provinceCode");
					loadCityCode = data.getStringExtra("cityCode");
					loadCountyCode = data.getStringExtra("countyCode");
					unloadCountyName = data.getStringExtra("countyName");
					if (loadProvinceCode == null) {
						loadProvinceCode = "";
					}
					if (loadCityCode == null) {
						loadCityCode = "";
					}
					if (loadCountyCode == null) {
						loadCountyCode = "";
					}
					viewBinding.labelThird.setText(unloadCountyName);

					break;
				case 2:
					unloadProvinceCode = data.getStringExtra("provinceCode");
					unloadCityCode = data.getStringExtra("cityCode");
					unloadCountyCode = data.getStringExtra("countyCode");
					loadCountyName = data.getStringExtra("countyName");
					if (unloadProvinceCode == null) {
						unloadProvinceCode = "";
					}
					if (unloadCityCode == null) {
						unloadCityCode = "";
					}
					if (unloadCountyCode == null) {
						unloadCountyCode = "";
					}
					viewBinding.labelSecond.setText(loadCountyName);

					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views of the top title bar are cleared, and after the content is added the window is
		// stretched to match the parent in both directions.
		getTitleBar().getTopLayout().removeAllViews();
		viewBinding = DetailRowBinding.inflate(getLayoutInflater());
		getContentFrame().addView(viewBinding.getRoot());

		setListeners();
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
}
