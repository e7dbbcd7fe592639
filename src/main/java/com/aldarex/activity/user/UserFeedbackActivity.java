/*
 * Feedback form. submit checks that the trimmed text is non-empty, sends it through
 * ApiRequests.submitFeedback and shows the server's message. The screen closes only when the reply
 * code is 100, and transport failures go to RequestErrorHandler.
 */
package com.aldarex.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;

import app.util.RequestErrorHandler;

public class UserFeedbackActivity extends TitledActivity implements View.OnClickListener {

    private EditText feedbackInput;
    private TextView submitView;

    private void submit() {
        String content = feedbackInput.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here, before any request is made.
        if (TextUtils.isEmpty(content)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.feedback_content_not_empty);
            return;
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data);
        addCall("feedback", ApiRequests.submitFeedback(content, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            // Any other code keeps the screen and the typed text, so the user can retry.
            if (response.code == 100) {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                finish();
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    private void bindListeners() {
        submitView.setOnClickListener(this);
    }

    private void findViews() {
        feedbackInput = findViewById(R.id.et_feedback_content);
        submitView = findViewById(R.id.tv_feedback_submit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_feedback_submit) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.feedback);
        View view = View.inflate(getContext(), R.layout.activity_user_feedback, null);
        getContentFrame().addView(view);
        // findViews runs after the inflated layout is added so the activity's findViewById can
        // reach its views. bindListeners runs after findViews, since it uses the fields that
        // findViews sets.
        findViews();
        bindListeners();
    }
}
