/*
 * Settings screen with an about-us row and an exit button; the exit button asks for confirmation
 * and then opens the login screen.
 */
package com.galtavia.luokewang.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.login.LoginActivity;

/**
 * 描述：设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_AboutUsColumn) RelativeLayout mAboutUsColumn;
    @BindView(R.id.setting_btnExit) Button mBtnExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setNavigationbar();
    }

    /**
     * 设置标题栏
     */
    private void setNavigationbar() {
        navigationbar();
        setTitleName("设置");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    /**
     * The about-us row opens AboutUsActivity, and the exit button opens the confirmation dialog.
     */
    @OnClick({R.id.setting_AboutUsColumn, R.id.setting_btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_AboutUsColumn:
                Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.setting_btnExit:
                exitUser();
                break;
        }
    }

    /**
     * 提示框
     */
    private void exitUser() {
        // The cancel button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定要退出当前账号么？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts LoginActivity on top of this screen.
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }
}
