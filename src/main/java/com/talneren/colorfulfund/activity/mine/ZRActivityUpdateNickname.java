/*
 * Lets the user change their nickname from the shared personal info held by ZRDataEngine. The text
 * watcher compares the input with the nickname read at start and sets changed, which also enables
 * the toolbar button. A tap on that button sends the new nickname with the current avatar through
 * userInfoPresenter, and an UpdateUserInfo result writes the nickname back into the shared info
 * and closes with RESULT_OK.
 */
package com.talneren.colorfulfund.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.user.UpdateUserInfo;
import com.talneren.colorfulfund.presenter.UpdateUserInfoPresenter;
import com.talneren.colorfulfund.view2.ReportView;

public class ZRActivityUpdateNickname extends ZRActivityToolBar<UpdateUserInfoPresenter> implements ReportView {

    private PersonalInfo personalInfo;

    @Bind(R.id.edt_nickname)
    EditText edtNickname;

    private UpdateUserInfoPresenter userInfoPresenter;

    private String nickname;
    private String originalNickname;
    /**
     * Starts false so the button stays disabled until the user types a different nickname.
     */
    private boolean changed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    protected void initPresenter() {
        userInfoPresenter = new UpdateUserInfoPresenter(this, this);
        userInfoPresenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("更改昵称");
        loadPersonalInfo();
        addRightButton(0, "完成", NicknameClickListener.create(this));
        setRightEnabled(changed);
        // The watcher is added before fillNickname, so setting the stored nickname fires
        // afterTextChanged once; since the text equals originalNickname, changed stays false.
        edtNickname.addTextChangedListener(nicknameWatcher);
        // Must be read before fillNickname; otherwise the watcher would compare the stored
        // nickname with null and mark it as changed.
        originalNickname = null != personalInfo ? personalInfo.nickName.get() : null;
        fillNickname();
    }

    /**
     * Checks changed again, so a tap while the input matches the original or is blank sends
     * nothing.
     */
    void onSaveClicked(View view) {
        if (changed) {
            userInfoPresenter.updateUserInfo(nickname, personalInfo.avatar.get());
        }
    }

    private void loadPersonalInfo() {
        personalInfo = ZRDataEngine.getInstance().getPersonalInfo();
    }

    private void fillNickname() {
        edtNickname.setBackgroundDrawable(null);
        if (null != personalInfo) {
            edtNickname.setText(personalInfo.nickName.get());
        }
    }

    /**
     * For example, with original "Amy", typing "Amy2" enables the button, "Amy" disables it, and "
     * " disables it because it is blank after trimming; text is compared untrimmed, so "Amy "
     * counts as changed.
     */
    TextWatcher nicknameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            nickname = edtNickname.getText().toString();
            changed = !TextUtils.isEmpty(nickname.trim())
                    && !nickname.equals(originalNickname);
            setRightEnabled(changed);
        }
    };

    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showData(Object data) {
        // The new nickname is written into the shared personal info so other screens reading it
        // see the change without reloading.
        if (data instanceof UpdateUserInfo) {
            personalInfo.nickName.set(nickname);
            fillNickname();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
