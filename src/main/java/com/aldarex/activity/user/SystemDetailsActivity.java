/*
 * Shows a title and a body text taken from the "title" and "content" intent extras, with no
 * network request. createContentView must run before showDetails, because showDetails writes into
 * the contentText view that createContentView assigns.
 */
package com.aldarex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.aldarex.R;

public class SystemDetailsActivity extends TitledActivity {
    private String title;
    private String content;
    private TextView contentText;

    private void showDetails() {
        getTitleBar().getTitleTextView().setText(title);
        contentText.setText(content);
    }

    private View createContentView() {
        View view = View.inflate(getContext(), R.layout.activity_aggrement, null);
        contentText = findView(view, R.id.tv_activity_aggrement_content);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        getContentFrame().addView(createContentView());
        showDetails();
    }
}
