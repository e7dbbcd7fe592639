/*
 * Shows the user profile screen: the avatar, name and phone, plus avatar upload, password change
 * and logout. onCreate sets the title, adds the layout, then runs initViews, bindClicks and
 * loadUserInfo in that order, because the later two use the views found by the first. Tapping the
 * avatar opens the picker with request code 1. The result comes back to onActivityResult, which
 * previews the picked image, uploads it and saves the returned URL. Logout asks for confirmation,
 * clears the session and replaces this screen with login.
 */
package com.aldarex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.aldarex.R;
import com.aldarex.activity.login.LoginActivity;
import com.aldarex.activity.user.UserEditPwdActivity;
import com.aldarex.api.ApiRequests;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.UserSession;

import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class UserCenterActivity extends TitledActivity implements View.OnClickListener {

    /** 用户头像 */
    private ImageView headImage;

    private RelativeLayout headLayout;

    private TextView nameText, phoneText, logoutText;

    private RelativeLayout passwordLayout;


    /**
     * 绑定控件的点击事件
     */
    private void bindClicks() {
        // Name and phone also use this listener, but onClick has no case for their ids, so tapping
        // them does nothing.
        headLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The avatar path comes from UserSession, and name and phone come from the PreferenceStore
        // keys "login_name" and "phone". These are the same stores the upload result writes to.
        String headImagePath = UserSession.getHeadImg();

        Log.i("UserCenter", headImagePath + "\n" + PreferenceStore.getString(getContext(), "head_img"));
        ImageLoader.loadImage(getContext(), R.drawable.default_head, headImagePath, headImage);

        String userName = PreferenceStore.getString(getContext(), "login_name");
        String mobile = PreferenceStore.getString(getContext(), "phone");

        nameText.setText(userName);
        // The phone number is shown only while a refresh token exists; otherwise the view keeps
        // its layout text.
        if (UserSession.hasRefreshToken(getContext())) {
            phoneText.setText(mobile);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        headImage = findViewById(R.id.iv_user_icon);
        headLayout = findViewById(R.id.rl_uc_head);
        nameText = findViewById(R.id.tv_uc_name);
        phoneText = findViewById(R.id.tv_uc_phone);
        logoutText = findViewById(R.id.tv_uc_logout);
        passwordLayout = findViewById(R.id.rl_uc_password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Request code 1 is the avatar picker opened from
        // onClick.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureUtils.obtainSelectResult(data);
                        // Only the first picked item is used; its local path is both uploaded and
                        // used for the preview.
                        if (selectList != null && selectList.size() > 0) {
                            String picPath = selectList.get(0).getPath();
                            List<String> uploadImageList = new ArrayList<>();
                            uploadImageList.add(picPath);
                            List<GalleryUploadImageInfo> galleryImageInfoList = new ArrayList<>();
                            galleryImageInfoList.add(new GalleryUploadImageInfo(picPath));
                            //加载头像
                            ImageLoader.loadImage(getContext(), R.drawable.default_head, galleryImageInfoList.get(0).getThumbImage(), headImage);
                            //上传头像到后台
                            LoadingDialogUtils.getInstance().showProgressDialog(getContext(),R.string.please_waiting);
                            addCall("userUploadImgMultipleSheets", ApiRequests.uploadImages(uploadImageList
                                    , (call, response) -> {
                                        if (100 == response.code) {
                                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                                            // On code 100 the returned URL is written to
                                            // PreferenceStore "head_img" and to UserSession, so
                                            // loadUserInfo shows it next time. Other codes show
                                            // the server message.
                                            String page_img = ((ImgUploadInfo) response.object).getImgUrl();
                                            Log.i("HeadUpload", "onActivityResult: " + page_img);
                                            PreferenceStore.putString(getContext(), "head_img", page_img);
                                            UserSession.setHeadImg(page_img);
                                        } else {
                                            LoadingDialogUtils.getInstance().dismissProgressDialog();
                                            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                                        }
                                    }, (call, exception) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
                        }

                    }
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_uc_head://修改头像
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(),
                        1, false, 1);
                break;

            case R.id.tv_uc_logout:
                // Only the positive button logs out. The session is cleared first, then login
                // opens and finish closes this screen, so back does not return to the profile.
                DialogHelper.showConfirmDialog(getContext(), getResources().getString(R.string.sure_to_exit_the_current_account)
                        , (dialog, which) -> {
                            dialog.dismiss();
                            if (HHSoftDialogActionEnum.POSITIVE == which) {
                                UserSession.logout(getContext(), null, null);

                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                break;

            case R.id.rl_uc_password: //修改密码
                // Password editing is a separate screen, and nothing is read back from it.
                startActivity(new Intent(getContext(), UserEditPwdActivity.class));
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.personal_center);
        View contentView = View.inflate(getContext(), R.layout.activity_usercenter, null);
        getContentFrame().addView(contentView);
        initViews();
        bindClicks();
        loadUserInfo();
    }

}
