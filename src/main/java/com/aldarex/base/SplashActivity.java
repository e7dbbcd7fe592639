/*
 * Runs the splash screen. It shows a full-screen logo, asks for agreement to the privacy terms,
 * and after agreement waits three seconds before opening MainActivity. The stored agreement flag
 * is read in onCreate, and the first gain of window focus decides between starting the timer and
 * showing the dialog. The two bracketed titles in the dialog text are tappable links to the
 * agreement pages. Agreeing stores the flag, so later launches skip the dialog. onDestroy cancels
 * the timer and closes the dialog.
 */
package com.aldarex.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.customview.LimitMaxHeightScrollView;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.user.UserAgreementActivity;

import app.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends TitledActivity {

	/**
	 * Makes the focus decision run at most once; it is cleared on every focus change, including a
	 * loss of focus.
	 */
	private boolean	firstFocus	= true;
	private String privacyAgreedFlag;
	/**
	 * Splash delay in milliseconds.
	 */
	private long	time	= 3000;
	private String	color	= "#FFC600";
	private CountDownTimer	countDownTimer;
	private Dialog privacyDialog;
	private ImageView logoImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features and flags are set before super.onCreate, because a window feature must
		// be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		getTitleBar().getTopView().removeAllViews();
		getContentFrame().addView(createContentView());
		// Runs after the content view is added, since it sets the image on logoImage found there.
		loadPrivacyFlag();
	}

	private View createContentView() {
		View view = View.inflate(getContext(), R.layout.activity_splash, null);
		logoImage = view.findViewById(R.id.iv_logo);
		return view;
	}

	private void loadPrivacyFlag() {
		Map<String, String> map = new HashMap<>();
		// "0" is the value the map holds before the store fills it, so anything but a stored "1"
		// counts as not agreed.
		map.put("is_agree_privacy_protect", "0");
		PreferenceStore.fillFromPreferences(getContext(), map);
		privacyAgreedFlag = map.get("is_agree_privacy_protect");
		logoImage.setImageResource(getLogoResId());
	}

	private int getLogoResId() {
		// A pixel height above 1920 picks the 18:9 image: 2160 gives flash_bg_18_9, and 1920 gives
		// flash_bg_16_9.
		if (ScreenUtils.getScreenHeight(getContext()) > 1920) {
			return R.drawable.flash_bg_18_9;
		}
		return R.drawable.flash_bg_16_9;

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && firstFocus) {
			if ("1".equals(privacyAgreedFlag)) {
				checkPrivacyAndStart();
			} else {
				showPrivacyDialog();
			}
		}
		firstFocus = false;
	}

	private void showPrivacyDialog() {
		// The dialog is built once and reused; later calls only show it again if it is hidden.
		if (privacyDialog == null) {
			privacyDialog = new Dialog(getContext(), R.style.Theme_AppCompat_Dialog);
			View view = View.inflate(getContext(),
					R.layout.dialog_privacy_protect, null);
			privacyDialog.setContentView(view);
			WindowManager.LayoutParams layoutParams = privacyDialog.getWindow().getAttributes();
			// The dialog is four fifths of the screen width, e.g. 864 px on a 1080 px screen.
			layoutParams.width = ScreenUtils.getScreenWidth(getContext()) * 4 / 5;
			privacyDialog.getWindow().setAttributes(layoutParams);
			// Back and taps outside cannot close it; only the two buttons do.
			privacyDialog.setCancelable(false);

			TextView contentView = view.findViewById(R.id.tv_content);
			TextView disagreeTextView = view.findViewById(R.id.tv_disagree);
			TextView agreeTextView = view.findViewById(R.id.tv_agree);
			LimitMaxHeightScrollView scrollView = (LimitMaxHeightScrollView) view
					.findViewById(R.id.sv_content);
			// Long text scrolls inside a box capped at three fifths of the usable height.
			scrollView.setmMaxHeight(ScreenUtils.getUsableHeight(getContext()) * 3 / 5);
			String string = getString(R.string.privacy_protect_dialog_content);
			SpannableString spannableString = new SpannableString(string);
			// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. This span covers the first 《…》 title,
			// brackets included, and opens the privacy policy.
			spannableString.setSpan(new AgreementSpan(){
				@Override
				public void onClick(View view) {
					openPrivacyPolicy();
				}

			}, string.indexOf("《"), string.indexOf("》") + 1, 33);
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), string.indexOf("《"), string.indexOf("》") + 1,
					33);

			// The last 《…》 title links to the user agreement; if the text holds only one title,
			// both spans cover the same range.
			spannableString.setSpan(new AgreementSpan() {
				@Override
				public void onClick(View view) {
					openUserAgreement();
				}

			}, string.lastIndexOf("《"), string.lastIndexOf("》") + 1, 33);
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), string.lastIndexOf("《"),
					string.lastIndexOf("》") + 1, 33);
			contentView.setText(spannableString);
			// A highlight colour of 0 is transparent, so a tapped link shows no background.
			contentView.setHighlightColor(0);
			// Without LinkMovementMethod the clickable spans would not receive taps.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			disagreeTextView.setOnClickListener(v -> {
				privacyDialog.dismiss();
				// Declining closes the splash without opening anything else.
				finish();
			});
			agreeTextView.setOnClickListener(v -> {
				privacyDialog.dismiss();
				// Stored as "1", so later launches go straight to the timer.
				PreferenceStore.putString(getContext(), "is_agree_privacy_protect", "1");
				privacyAgreedFlag = "1";
				checkPrivacyAndStart();
			});
		}
		if (!privacyDialog.isShowing()) {
			privacyDialog.show();
		}

	}


	/**
	 * Draws links in the paint's link colour, with no underline or shadow.
	 */
	private abstract class AgreementSpan extends ClickableSpan {

		@Override
		public void updateDrawState(TextPaint paint) {
			super.updateDrawState(paint);
			paint.setColor(paint.linkColor);
			paint.setUnderlineText(false);
			paint.clearShadowLayer();
		}
	}

	private void checkPrivacyAndStart() {
		if ("1".equals(privacyAgreedFlag)) {
			// Ticks once a second but does nothing on each tick; onFinish fires after time, 3000
			// ms.
			countDownTimer = new CountDownTimer(time, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					openMain();
				}

			};
			countDownTimer.start();
		} else {
			showPrivacyDialog();
		}

	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled when the activity is destroyed, so onFinish does not open
		// MainActivity after the splash is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (privacyDialog != null && privacyDialog.isShowing()) {
			privacyDialog.dismiss();
		}
		super.onDestroy();
	}

	private void openMain() {
		if (TextUtils.isEmpty(PreferenceStore.getString(getContext(), "access_token"))) {
			startActivity(new Intent(getContext(), MainActivity.class));
		} else {
			startActivity(new Intent(getContext(), MainActivity.class));
		}
		// finish removes the splash, so Back from MainActivity does not return to it.
		finish();
	}

	private void openUserAgreement() {
		Intent intent = new Intent(getContext(), UserAgreementActivity.class);
		intent.putExtra("title", getString(R.string.user_agreement_title));
		// type "1" is sent for the user agreement and "3" for the privacy policy.
		intent.putExtra("type", "1");
		startActivity(intent);
	}

	private void openPrivacyPolicy() {
		Intent intent = new Intent(getContext(), UserAgreementActivity.class);
		intent.putExtra("title", getString(R.string.privacy_protect_title));
		intent.putExtra("type", "3");
		startActivity(intent);
	}
}
