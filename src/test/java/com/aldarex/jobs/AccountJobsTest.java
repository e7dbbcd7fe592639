/*
 * Drives the account screens end to end under Robolectric, with the app's requests going to the
 * backend server the base class starts, and checks both the screens and the data that server
 * stores. Each test taps views and types into fields, then polls the main looper with idleUntil
 * until the asynchronous reply has arrived. Navigation is followed by taking the intent a screen
 * really started and building the next activity from it, so a missing start fails the test. The
 * private helpers wrap tapping, typing, link clicks and dialog buttons.
 */
package com.aldarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldarex.MainActivity;
import com.aldarex.R;
import com.aldarex.activity.login.*;
import com.aldarex.activity.user.*;
import com.aldarex.base.SplashActivity;
import com.aldarex.fragment.UserCenterActivity;
import com.aldarex.model.SystemInfo;
import com.aldarex.util.UserSession;
import com.beltara.mdp.scheduler.*;
import com.zenvirix.hhsoftsdkkit.picture.BasePictureActivity;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.aldarex.AppTestBase;

/** The account jobs, system messages, feedback and about us, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountJobsTest extends AppTestBase {

    @Test
    public void privacyAndRegisterLinksShowTheAgreementsAndAgreeingIsKept() {
        SplashActivity splash = launch(SplashActivity.class);
        // With focus given, the splash shows the privacy dialog that is read on the next line.
        splash.onWindowFocusChanged(true);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Tapping the first link of the dialog's text starts the agreement screen; its text only
        // appears after loading, so the check for it below polls.
        link(privacy.findViewById(R.id.tv_content), 0);
        UserAgreementActivity policy = open(UserAgreementActivity.class, splash);
        idleUntil(() -> shows(policy, "仅为提供运输服务收集"));
        privacy.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores "1" under the key that StartTest presets to skip the dialog.
        assertEquals("1", PreferenceStore.getString(splash, "is_agree_privacy_protect"));

        RegisterActivity register = launch(RegisterActivity.class);
        // The register screen's agreement line has at least two links, and the second one is
        // tapped here.
        link(register.findViewById(R.id.tv_agreement), 1);
        UserAgreementActivity registerPolicy = open(UserAgreementActivity.class, register);
        idleUntil(() -> shows(registerPolicy, "仅用于登录和接收验证码"));
    }

    @Test
    public void loginFromTheOrdersTabKeepsTheSessionAndReturnsToMain() {
        MainActivity main = main();
        // Tapping the orders tab while logged out starts the login screen.
        tap(main, R.id.rb_order);
        LoginActivity login = open(LoginActivity.class, main);
        fill(login, R.id.et_phone, "13800138000", R.id.et_pwd, "Abc12345");
        tap(login, R.id.tv_login);
        idleUntil(() -> UserSession.hasRefreshToken(login));
        // The user code from the login reply is stored, and it is also set as the alias in the
        // push preferences, so both places are checked.
        assertEquals("U1001", PreferenceStore.getString(login, "user_code"));
        assertEquals("U1001", login.getSharedPreferences("jpush", 0).getString("alias", null));
        started(login, MainActivity.class);
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndKeepsNoSession() {
        LoginActivity login = launch(LoginActivity.class);
        fill(login, R.id.et_phone, "13800138000", R.id.et_pwd, "Wrong123");
        tap(login, R.id.tv_login);
        // The wait needs the server's own message text, so a locally made message would make it
        // time out.
        idleUntil(() -> "phone or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.hasRefreshToken(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forcedChangeAfterLoginThenLogsOutUntilTheNewPasswordIsUsed() {
        LoginActivity login = launch(LoginActivity.class);
        // This phone's account must change its password: logging in starts another screen and
        // leaves no session.
        fill(login, R.id.et_phone, "13800138005", R.id.et_pwd, "Abc12345");
        tap(login, R.id.tv_login);
        // peek leaves the intent queued, so changePassword can still take it next.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(UserSession.hasRefreshToken(login));
        UserEditPwdActivity change = changePassword(login, "Abc12345");
        idleUntil(change::isFinishing);
        assertEquals("Xyz98765", row("users", "phone", "13800138005").get("password").getAsString());
        // After the change the access token is blank, so the driver has to log in again, and only
        // the new password then gives a session.
        assertEquals("", PreferenceStore.getString(change, "access_token"));

        login("13800138005", "Xyz98765");
        assertTrue(UserSession.hasRefreshToken(change));
    }

    @Test
    public void registerWithTheSmsCodeAsAnInvitedDriver() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tv_register);
        RegisterActivity register = open(RegisterActivity.class, login);
        fill(register, R.id.et_phone, "13800138001");
        tap(register, R.id.tv_sms_code);
        // Waiting for the disabled button marks the moment the code was issued, before it is read
        // from the server.
        idleUntil(() -> !register.findViewById(R.id.tv_sms_code).isEnabled()); // the 120 s countdown runs
        // server.smsCode returns the code the server issued for this phone, which the test cannot
        // know otherwise.
        fill(register, R.id.et_code, server.smsCode("13800138001"), R.id.et_pwd, "Abc12345", R.id.et_pwd_again, "Abc12345");
        tap(register, R.id.rb_invite_code);
        tap(register, R.id.tv_user_type);
        // Pressing the role chooser's positive button accepts its preset choice; the role label is
        // then polled until it changes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView role = register.findViewById(R.id.tv_user_type);
        idleUntil(() -> role.getText().toString().equals("司机"));
        tap(register, R.id.tv_register);
        idleUntil(register::isFinishing);
        // The server row shows the registration reached it carrying the chosen role's value.
        assertEquals("1", row("users", "phone", "13800138001").get("carrierType").getAsString());
        login("13800138001", "Abc12345");
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheFormStays() {
        RegisterActivity register = launch(RegisterActivity.class);
        // A code of zeros is sent without asking for one first, so the server refuses it.
        fill(register, R.id.et_phone, "13800138001", R.id.et_code, "000000", R.id.et_pwd, "Abc12345", R.id.et_pwd_again, "Abc12345");
        tap(register, R.id.tv_register);
        idleUntil(() -> "verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // No user row was created for this phone.
        assertNull(row("users", "phone", "13800138001"));
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tv_forget_pwd);
        LoginForgetPwdActivity reset = open(LoginForgetPwdActivity.class, login);
        // Uses the same code flow as registration on the reset screen; success is proven only by
        // logging in with the new password.
        fill(reset, R.id.et_phone, "13900139001");
        tap(reset, R.id.tv_sms_code);
        idleUntil(() -> !reset.findViewById(R.id.tv_sms_code).isEnabled());
        fill(reset, R.id.et_code, server.smsCode("13900139001"), R.id.et_pwd, "New12345", R.id.et_pwd_again, "New12345");
        tap(reset, R.id.tv_edit_ok);
        idleUntil(reset::isFinishing);
        login("13900139001", "New12345");
    }

    @Test
    public void changePasswordFromTheUserCenterStaysLoggedIn() {
        // userCenter logs in, opens the Mine tab and taps the avatar to reach this screen.
        UserCenterActivity center = userCenter("13800138000");
        tap(center, R.id.rl_uc_password);
        UserEditPwdActivity change = changePassword(center, "Abc12345");
        idleUntil(change::isFinishing);
        assertEquals("Xyz98765", row("users", "phone", "13800138000").get("password").getAsString());
        // Unlike the forced change after login, a change made from the user center keeps the
        // session.
        assertTrue(UserSession.hasRefreshToken(change));
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServerAndTheScreenStays() {
        UserCenterActivity center = userCenter("13800138000");
        tap(center, R.id.rl_uc_password);
        // The wrong old password still passes the local password rule, so the refusal can only
        // come from the server.
        UserEditPwdActivity change = changePassword(center, "Bad12345");
        idleUntil(() -> "old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("Abc12345", row("users", "phone", "13800138000").get("password").getAsString());
    }

    @Test
    public void avatarUploadAndLogOut() throws Exception {
        UserCenterActivity center = userCenter("13800138000");
        tap(center, R.id.rl_uc_head);
        // The avatar tap starts a picker for a result, and its intent is needed to send the answer
        // back.
        Intent picker = shadowOf(center).getNextStartedActivityForResult().intent;
        File photo = new File(center.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Answers the picker as it would return: RESULT_OK with the chosen media list under the
        // picker's result extra.
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(BasePictureActivity.EXTRA_RESULT, new ArrayList<>(List.of(media))));
        // The upload is done once the stored head image URL points under the server's files path.
        idleUntil(() -> PreferenceStore.getString(center, "head_img").startsWith(server.url() + "/files/"));
        assertEquals(UserSession.getHeadImg(), PreferenceStore.getString(center, "head_img"));

        tap(center, R.id.tv_uc_logout);
        // Logging out asks for confirmation, and tapPositive presses the confirm button.
        tapPositive(ShadowDialog.getLatestDialog());
        assertFalse(UserSession.hasRefreshToken(center));
        assertEquals("", PreferenceStore.getString(center, "access_token"));
        started(center, LoginActivity.class);
        // A new main screen sees the user as logged out, so the orders tab sends to login again.
        MainActivity main = main();
        tap(main, R.id.rb_order);
        started(main, LoginActivity.class);
    }

    @Test
    public void systemMessagesReadOneReadAllDelete() {
        login("13800138000", "Abc12345");
        MainActivity main = main();
        tap(main, R.id.ry_system_message);
        // After the tab tap, the shown list inside the content frame is the message list.
        ListView list = find(main.findViewById(R.id.fl_content), ListView.class, v -> v.isShown());
        // The server holds three messages for this user at the start.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The list's first row is message 2: tapping it marks that one read on the server and
        // starts its details screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idleUntil(() -> "1".equals(((SystemInfo) list.getAdapter().getItem(0)).getIsRead()));
        assertEquals("1", row("messages", "id", "2").get("isRead").getAsString());
        SystemDetailsActivity details = launch(SystemDetailsActivity.class, started(main, SystemDetailsActivity.class));
        assertTrue(shows(details, "货主申请取消") && shows(details, "请处理"));

        // The read-all control is found as the shown, clickable text view that has an end-side
        // compound drawable.
        find(main.findViewById(R.id.fl_content), TextView.class, v -> v.isShown() && v.hasOnClickListeners()
                && ((TextView) v).getCompoundDrawablesRelative()[2] != null).performClick();
        // the list reloads after "read all" and drops a load asked for while one runs: wait for it
        idleUntil(() -> "1".equals(row("messages", "id", "1").get("isRead").getAsString())
                && java.util.stream.IntStream.range(0, list.getAdapter().getCount())
                        .allMatch(i -> "1".equals(((SystemInfo) list.getAdapter().getItem(i)).getIsRead())));

        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // The first row's innermost first child was tapped, which asks for confirmation before the
        // delete.
        tapPositive(ShadowDialog.getLatestDialog());
        // Both the server and the list drop message 2, which leaves two rows.
        idleUntil(() -> row("messages", "id", "2") == null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void sendFeedbackFromMine() {
        MainActivity main = mine("13800138000");
        // On the Mine tab, this id's view opens the feedback screen.
        tap(main, R.id.order_count_text);
        UserFeedbackActivity feedback = open(UserFeedbackActivity.class, main);
        fill(feedback, R.id.et_feedback_content, "建议增加导航");
        tap(feedback, R.id.tv_feedback_submit);
        idleUntil(feedback::isFinishing);
        // Uses the same lock the base class's row method takes while reading the server's data.
        synchronized (server) {
            assertEquals("建议增加导航", server.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
        }
    }

    @Test
    public void aboutUsWebsiteHotlineAndVersion() {
        MainActivity main = mine("13800138000");
        // On the Mine tab, this id's view opens about us.
        tap(main, R.id.finished_count_text);
        UserAboutUsActivity about = open(UserAboutUsActivity.class, main);
        // The hotline text appears once the about info has loaded from the server.
        idleUntil(() -> shows(about, "4000000000"));
        assertTrue(shows(about, "鲁ICP备00000000号"));
        tap(about, R.id.layout_website);
        // The website tap starts a view of the address the server returned.
        assertEquals(server.url() + "/files/seed/site.png", shadowOf(about).getNextStartedActivity().getData().toString());
        tap(about, R.id.layout_phone);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
        // With no newer version, the check reports through a toast.
        tap(about, R.id.ll_check_new_version);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStaleSessionSendsTheDriverToLogin() {
        login("13800138000", "Abc12345");
        // An access token the server does not accept makes the bank list's first request fail on
        // authorization.
        UserSession.setAccessToken("stale");
        launch(UserBankListActivity.class);
        List<String> opened = new ArrayList<>();
        // Every queued start is collected on each poll, so the login screen is found whatever was
        // started before it.
        idleUntil(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                opened.add(next.getComponent().getClassName());
            return opened.contains(LoginActivity.class.getName());
        });
        // The stored token is cleared on the way to login.
        assertEquals("", UserSession.getStoredValue(RuntimeEnvironment.getApplication(), "access_token"));
    }

    // ---- helpers ----

    private MainActivity main() {
        return launch(MainActivity.class);
    }

    private UserCenterActivity userCenter(String phone) {
        MainActivity main = mine(phone);
        tap(main, R.id.avatar_image);
        return open(UserCenterActivity.class, main);
    }

    private MainActivity mine(String phone) {
        // Each test that goes through the Mine tab first logs in with the shared password.
        login(phone, "Abc12345");
        MainActivity main = main();
        tap(main, R.id.rb_mine);
        return main;
    }

    private static UserEditPwdActivity changePassword(Activity from, String oldPwd) {
        // Takes the change screen from the intent the previous screen started, then types the old
        // password and the same new password twice.
        UserEditPwdActivity change = open(UserEditPwdActivity.class, from);
        fill(change, R.id.et_old_pwd, oldPwd, R.id.et_new_pwd, "Xyz98765", R.id.et_confirm_pwd, "Xyz98765");
        tap(change, R.id.tv_change_fpwd_submit);
        return change;
    }

    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        // The next screen is built from the intent the previous one really sent, so extras it
        // passes arrive as they would in the app.
        return launch(screen, started(from, screen));
    }

    /** The intent that started the screen (others started meanwhile, such as a permission request, are passed over). */
    private static Intent started(Activity from, Class<?> screen) {
        // Intents are consumed in order and those that do not match are dropped, so a later call
        // cannot find them.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; )
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        // When the intents run out, the test fails with the screen's name.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Types each text (after its id) into that field. */
    private static void fill(Activity screen, Object... idText) {
        // Arguments must come in id and text pairs; the index steps by two.
        for (int i = 0; i < idText.length; i += 2)
            ((EditText) screen.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    /** Taps the n-th link of the text. */
    private static void link(TextView text, int n) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[n].onClick(text);
    }

    private static void tapPositive(Dialog dialog) {
        // The dialog's views are reached by position: the content frame's first child, its second
        // child as the button row, and that row's second child as the confirm button, so changing
        // the dialog layout moves these positions.
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
    }

    private static boolean shows(Activity screen, String text) {
        // Any shown text view containing the text counts, so part of a phrase is enough.
        return find(screen.getWindow().getDecorView(), TextView.class, v -> v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }
}
