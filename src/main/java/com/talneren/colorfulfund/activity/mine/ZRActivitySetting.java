/*
 * Profile settings screen that shows the signed-in user's avatar and nickname from the shared
 * ZRDataEngine. Taps are routed to an avatar change, a nickname edit, the two password screens or
 * logout. The avatar, nickname and password rows first check for personal info and send a
 * logged-out user to the login screen instead. A new avatar goes from a picked path or camera file
 * to a presenter upload. The UploadFile reply then triggers updateUserInfo with the returned path,
 * and the UpdateUserInfo reply writes that path into the cached info and redraws. Logout goes
 * through the presenter after confirmation; its Logoff reply, or any warning, clears the session
 * locally and closes the screen.
 */
package com.talneren.colorfulfund.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.model.file.UploadFile;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.user.Logoff;
import com.talneren.colorfulfund.data.response.user.UpdateUserInfo;
import com.talneren.colorfulfund.presenter.SettingPresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.view2.OrderListView;
import com.talneren.colorfulfund.widget.CircleImageView;

import java.io.File;

/**
 * <p/>描述：设置界面
 */
public class ZRActivitySetting extends ZRActivityToolBar<SettingPresenter> implements OrderListView {

  @Bind(R.id.img_head_icon)
  CircleImageView imgHeadIcon;//头像
  @Bind(R.id.tv_nickname)
  TextView tvNickname;//昵称
  @Bind(R.id.ll_container_logout)
  LinearLayout llContainerLogout;//退出登录容器
  /**
   * Snapshot of the engine's personal info, refreshed by loadPersonalInfo; null while logged out.
   */
  private PersonalInfo personalInfo;
  private String userId;
  private SettingPresenter presenter;
  /**
   * Server path of the last uploaded avatar. It is set by the UploadFile reply and written into
   * the cached info only when UpdateUserInfo arrives.
   */
  private String avatarPath;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initPresenter() {
    presenter = new SettingPresenter(this, this);
    presenter.start();
  }

  @Override
  public void initViews2() {
    setToolbarTitle("个人资料");
    // Info must be loaded first, because refreshProfile draws nothing while personalInfo is null.
    loadPersonalInfo();
    refreshProfile();

    //判断是否处于未登录状态，隐藏退出登录这一按钮
    if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
      llContainerLogout.setVisibility(View.GONE);
    }
  }

  private void loadPersonalInfo() {
    personalInfo = ZRDataEngine.getInstance().getPersonalInfo();
    if (personalInfo != null) {
      userId = personalInfo.userId.get();
    }
  }

  @OnClick({
      R.id.ll_headicon_container, R.id.rl_nick_name, R.id.rl_modify_password, R.id.rl_reset_trade_password,
      R.id.rl_logout
  })
  public void onClick(View view) {
    // One Intent is shared by the branches, and each branch sets its own target class.
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.ll_headicon_container:  //头像
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
          goToLogin();
        } else {
          showPhotoPopup(this);
        }
        break;
      case R.id.rl_nick_name: //昵称
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
          goToLogin();
        } else {
          intent.setClass(this, ZRActivityUpdateNickname.class);
          //请求码 273：修改昵称
          startActivityForResult(intent, 273);
        }
        break;
      case R.id.rl_modify_password: //登录密码
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
          goToLogin();
        } else {
          com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_userInfo_resetLoginPasswordBtnClicked");
          intent.setClass(this, ZRActivityModifyLoginPassword.class);
          intent.putExtra("title", "修改登录密码");
          startActivity(intent);
        }
        break;
      case R.id.rl_reset_trade_password: //交易密码
        if (ZRDataEngine.getInstance().getPersonalInfo() == null) {
          goToLogin();
        } else {
          com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_userInfo_resetTradePasswordBtnClicked");
          intent.setClass(this, ZRActivityModifyTradePassword.class);
          startActivity(intent);
        }
        break;
      // Logout needs no login check; it asks for confirmation, and only the positive button
      // reaches the presenter.
      case R.id.rl_logout:
        com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_userInfo_logoffBtnClicked");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确定退出登录？");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", this::onLogoutConfirmed);
        builder.setNegativeButton("取消", ZRActivitySetting::onLogoutCancelled);
        builder.show();
        break;
      default:
        break;
    }
  }

  /**
   * Only starts the server-side logout; local cleanup happens later, in logout(), when the
   * presenter reports Logoff or a warning.
   */
  final void onLogoutConfirmed(DialogInterface d, int i) {
    presenter.logout();
  }

  static void onLogoutCancelled(DialogInterface d, int i) {
    // no-op.
  }

  //未登录，跳往登录界面
  private void goToLogin() {
    startActivity(new Intent(this, ZRActivityLogin.class));
  }

  //刷新界面信息
  private void refreshProfile() {
    // Does nothing while logged out. The image URL is the API image prefix with the stored avatar
    // value appended, and icon_header is the placeholder.
    if (personalInfo != null) {
      ImageLoadHelper.getInstance()
          .displayImage(ZRApiInit.getInstance().getImageUrlPrefix() + personalInfo.avatar.get(), imgHeadIcon,
              R.mipmap.icon_header);
      tvNickname.setText(personalInfo.nickName.get());
    }
  }

  @Override
  public void showMessage(CharSequence message) {
    showMessageDialog(message);
  }

  @Override
  public void hideLoading() {
    dismissDialog();
  }

  @Override
  public void showData(Object object) {
    if (object instanceof UploadFile) {
      UploadFile file = (UploadFile) object;
      // Re-reads the info so personalInfo is current, then resends the existing nickname unchanged
      // together with the new avatar path.
      avatarPath = file.filePath;
      loadPersonalInfo();
      presenter.updateUserInfo(personalInfo.nickName.get(), avatarPath);
    } else if (object instanceof UpdateUserInfo) {
      // The uploaded path is committed to the cached info only after the server confirms the
      // profile update.
      ZRDataEngine.getInstance().getPersonalInfo().avatar.set(avatarPath);
      refreshProfile();
    } else if (object instanceof Logoff) {
      logout();
    }
  }

  @Override
  public void showError(String message) {
    showShortToast(message);
  }

  @Override
  public void showWarning(String message) {
    // Any warning from the presenter is treated as the end of the session and logs out locally.
    logout();
  }

  private void logout() {
    // The cached info and stored credentials are cleared before the broadcast goes out, so
    // receivers reading that state find it already logged out.
    ZRDataEngine.getInstance().setPersonalInfo(null);
    PreferenceUtil.putBoolean(this, "autologin", false);
    PreferenceUtil.putString(this, "sid", "");
    PreferenceUtil.putString(this, "password", "");
    // Reuses the login-success action, with kLoginStatus set to false, to announce the logout.
    Intent intentBroadCast = new Intent(LoginStatus.loginSuccessAction);
    intentBroadCast.putExtra("kLoginStatus", false);
    sendBroadcast(intentBroadCast);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // After a successful nickname edit (request code 273), the profile views are redrawn from
        // personalInfo.
        case 273:
          refreshProfile();
          break;
        default:
          break;
      }
    }
  }

  @Override
  protected void onPathResult(String path) {
    super.onPathResult(path);
    // Null or empty paths are ignored; a path result is uploaded with uploadPhoto.
    if (!TextUtils.isEmpty(path)) {
      //上传图片
      presenter.uploadPhoto(path);
    }
  }

  @Override
  protected void onCameraFileResult(File file) {
    super.onCameraFileResult(file);
    // A null camera file is ignored; a camera result is uploaded as a File with uploadFile.
    if (file != null) {
      //上传图片
      presenter.uploadFile(file);
    }
  }
}
