/*
 * Takes a search keyword, records it in a search history kept per user code and per type, and for
 * type "1" opens the goods source list with that keyword. History reads and deletes run on plain
 * worker threads and report back through the handler. Message 0 renders the stored keywords as
 * tappable chips, and message 2 empties them. userCode and historyList are filled on those threads
 * and read on the main thread after the message arrives, so each message is sent only after its
 * work is done. The image button clears the history after a confirmation dialog.
 */
package com.aldarex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.activity.goods.GoodsSourceListActivity;
import com.aldarex.db.SearchHistoryDao;

import app.util.DialogHelper;
import app.util.PreferenceStore;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends TitledActivity implements View.OnClickListener {
    private LinearLayout historyLayout;
    private FlexboxLayout historyContainer;
    private ImageView searchButton;
    private EditText keywordInput;
    private String type, userCode;
    private List<String> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type comes from the launching intent and selects both the history bucket and the result
        // screen.
        type = getIntent().getStringExtra("type");
        getTitleBar().getTitleTextView().setText(R.string.search);
        initViews();
        bindListeners();
        // History loads here and again in onResume, so a first start runs it twice. renderHistory
        // clears the container first, so no chips are duplicated.
        loadHistory();
        getTitleBar().setRightVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }
    // 点击监听事件
    private void bindListeners() {
        searchButton.setOnClickListener(this);
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = keywordInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                // userCode is read again before saving, so the save uses the user code currently
                // stored in preferences.
                userCode = PreferenceStore.getString(getContext(), "user_code");
                final String finalKeyword = keyword;
                // The save runs on a worker thread and is not awaited, so the result screen can
                // open before the keyword is stored.
                new Thread(() ->
                        // 把搜索的关键字存起来
                        SearchHistoryDao.getInstance(getContext()).saveKeyword(userCode, finalKeyword, type)).start();
                openResults(keyword);
                // Returning true consumes the search action.
                return true;
            }
            return false;
        });
    }
    // 初始化
    private void initViews() {
        View contentView =
                View.inflate(getContext(), R.layout.activity_search, null);
        keywordInput = contentView.findViewById(R.id.tv_search_content);
        historyLayout = contentView.findViewById(R.id.ll_search_history);
        searchButton =
                contentView.findViewById(R.id.iv_search_delete);
        historyContainer = contentView.findViewById(R.id.fl_text_container);
        getContentFrame().addView(contentView);
    }

    // 搜索的页面
    private void openResults(String result) {
        keywordInput.setText(result);
        // Puts the cursor after the text, for example at index 5 for "apple", so that chip taps
        // also fill the input.
        keywordInput.setSelection(result.length());
        // Only type "1" opens a result screen; any other type only fills the input.
        switch (type) {
            case "1":// 货源
                Intent intent =
                        new Intent(getContext(), GoodsSourceListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("searchKey", result);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_delete:// 删除搜索历史
                // The dialog is dismissed on any button, and history is cleared only on the
                // positive action.
                DialogHelper.showConfirmDialog(getContext(),
                        getResources().getString(R.string.clean_skey_history),
                        (dialog, which) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == which)
                            {
                                clearHistory();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 清除搜索历史
     */
    private void clearHistory() {
        new Thread(() -> {
            // 清除数据库中保存的搜索记录
            SearchHistoryDao.getInstance(getContext())
                .deleteKeyword(userCode, type);
            // The clear message is sent only after deleteKeyword returns, so the chips disappear
            // after the delete call has finished.
            sendMessageWhat(2);
        }).start();
    }
    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        new Thread(() -> {
            // Reading the user code here too means clearHistory has userCode even if no search has
            // been made yet.
            userCode = PreferenceStore.getString(getContext(), "user_code");
            historyList = SearchHistoryDao.getInstance(getContext()).queryKeywords(userCode, type);
            sendMessageWhat(0);
        }).start();
    }

    /**
     * 发送消息
     * 
     * @param what
     *            消息类型
     */
    private void sendMessageWhat(int what) {
        Message msg = obtainHandlerMessage();
        msg.what = what;
        sendMessage(msg);
    }


    /**
     * 发送消息
     * 
     * @param msg
     *            消息
     */
    private void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * 获取消息
     * 
     * @return 消息
     */
    private Message obtainHandlerMessage() {
        return handler.obtainMessage();
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Every message dismisses the progress dialog before its case is handled.
        LoadingDialogUtils.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 0:
                renderHistory();
                break;
            case 2:
                // Empties the list in memory and the chips, then hides the history section.
                historyList.clear();
                historyContainer.removeAllViews();
                historyLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void renderHistory() {
        // 添加历史的标签
        historyContainer.removeAllViews();
        // The unit is 3 dp. Right margins are therefore 15 dp and bottom margins 12 dp, and chip
        // padding is 18 dp across and 9 dp top and bottom.
        int margin5 = DensityUtils.dip2px(getContext(), 3f);
        if (historyList != null && historyList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            FlexboxLayout.LayoutParams layoutParams =
                new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A single LayoutParams object is passed to every chip.
            layoutParams.setMargins(0, 0, margin5*5, margin5*4);
            for (int i = 0; i < historyList.size(); i++) {
                // Each chip captures its own trimmed keyword, so a tap searches with the text
                // shown on that chip and does not save it to the history again.
                String keyword = historyList.get(i).trim();
                TextView textView = new TextView(getContext());
                textView.setTextSize(12f);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                int horizontalPadding = margin5 * 6;
                int verticalPadding = margin5 * 3;
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_search_history);
                textView.setOnClickListener(view -> openResults(keyword));
                textView.setText(keyword);
                historyContainer.addView(textView, layoutParams);
            }
        } else {
            // An empty history, or one not yet loaded, hides the whole section.
            historyLayout.setVisibility(View.GONE);
        }
    }

}
