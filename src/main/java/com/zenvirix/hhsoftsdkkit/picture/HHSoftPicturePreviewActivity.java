/*
 * Shows a pager over a media list so the user can pick or unpick whichever item is on screen,
 * keeping its own working copy of the picks. The pager's list is the shared PicturePreviewCache
 * list for a grid preview, or the Intent's previewSelectList for a bottom preview, while the
 * starting picks always come from selectList. Each pick change renumbers the picks and posts
 * EventEntity 2774 on the default EventBus so the selector can redraw the cell. The confirm button
 * posts 2771 and closes. update() refreshes the counter, check mark and confirm button after every
 * page change and every toggle.
 */
package com.zenvirix.hhsoftsdkkit.picture;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.picture.adapter.ImagePreviewAdapter;
import com.zenvirix.hhsoftsdkkit.picture.cache.PicturePreviewCache;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.EventEntity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the grid's media (extras selectList, position) or, with bottom_preview, through
 * the picks (previewSelectList); picks and unpicks the shown one and tells the selector through
 * EventEntity 2774, and finishes the selection through 2771.
 */
public class HHSoftPicturePreviewActivity extends BasePictureActivity {
    /**
     * For a grid preview this is the very list PicturePreviewCache holds, since getCache hands
     * back its field.
     */
    private List<LocalMedia> medias;
    /**
     * A new list, so picking and unpicking never changes the list inside the Intent, though the
     * LocalMedia items themselves are shared and get their num rewritten.
     */
    private List<LocalMedia> selected;
    private ViewPager pager;
    private View topBar;
    private TextView titleView, checkView, sureView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hhsoft_picture_activity_preview);
        boolean bottomPreview = getIntent().getBooleanExtra("bottom_preview", false);
        List<LocalMedia> selectList = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        // A missing selectList extra starts with no picks rather than null.
        selected = selectList == null ? new ArrayList<>() : new ArrayList<>(selectList);
        medias = bottomPreview ? (List<LocalMedia>) getIntent().getSerializableExtra("previewSelectList")
                : PicturePreviewCache.getInstance().getCache();
        topBar = findViewById(R.id.hhsoft_ll_picture_preview_top);
        titleView = findViewById(R.id.hhsoft_tv_picture_preview_title);
        checkView = findViewById(R.id.hhsoft_tv_picture_preview_check);
        sureView = findViewById(R.id.hhsoft_tv_picture_preview_sure);
        pager = findViewById(R.id.hhsoft_vp_picture_preview);
        findViewById(R.id.hhsoft_iv_picture_preview_back).setOnClickListener(v -> finish());
        // Always acts on the item of the page now shown.
        checkView.setOnClickListener(v -> toggle(medias.get(pager.getCurrentItem())));
        sureView.setOnClickListener(v -> {
            // Sends the live selected list and the current page, then closes; toggle, by contrast,
            // posts a copy.
            EventBus.getDefault().post(new EventEntity(2771, pager.getCurrentItem(), selected));
            finish();
        });
        pager.setAdapter(new ImagePreviewAdapter(medias, this,
                () -> topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        // Jumps to the tapped item without a scroll animation; position is an index into medias.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // Sets the title and buttons for the first page without relying on the page-change
        // listener.
        update();
    }

    /**
     * Matches by path, not identity, because items in medias and in selected may be separate
     * instances of the same file; returns -1 when the item isn't picked.
     */
    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks or unpicks media under the selector's rules: one type, at most maxSelectNum, and in
     * single mode the new pick replaces the old.
     */
    private void toggle(LocalMedia media) {
        int index = indexOf(media);
        if (index >= 0) {
            selected.remove(index);
        } else if (!selected.isEmpty() && !PictureConfig.isSameType(selected.get(0).getMimeType(), media.getMimeType())) {
            LoadingDialogUtils.getInstance().showToast(this, R.string.picture_rule);
            return;
        } else if (config.selectionMode == 1) {
            selected.clear();
            selected.add(media);
        } else if (selected.size() >= config.maxSelectNum) {
            LoadingDialogUtils.getInstance().showToast(this, getString(R.string.picture_message_max_num, config.maxSelectNum + ""));
            return;
        } else {
            selected.add(media);
        }
        // Renumbers from 1 in pick order: picks A, B, C with B unpicked become A=1, C=2.
        for (int i = 0; i < selected.size(); i++) {
            selected.get(i).setNum(i + 1);
        }
        // media.position is the grid adapter position from its last bind, which tells the selector
        // which cell to redraw.
        EventBus.getDefault().post(new EventEntity(2774, media.position, new ArrayList<>(selected)));
        update();
    }

    private void update() {
        int current = pager.getCurrentItem();
        // For the third of ten items the title reads 3/10.
        titleView.setText((current + 1) + "/" + medias.size());
        // The empty check keeps get(current) from running on an empty list.
        checkView.setSelected(!medias.isEmpty() && indexOf(medias.get(current)) >= 0);
        sureView.setEnabled(!selected.isEmpty());
        // Shows picks against the limit; single mode always shows 1 as the limit.
        sureView.setText(getString(R.string.hhsoft_picture_select_info, selected.size(), config.selectionMode == 1 ? 1 : config.maxSelectNum));
    }
}
