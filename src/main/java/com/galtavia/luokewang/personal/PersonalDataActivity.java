/*
 * Shows the user's head image, nickname, mailbox and sex from the "sp" preferences, and lets each
 * one be edited from its row. The nickname, mailbox and sex edits post user_id, token, a key and
 * the new value to the update address. Only a reply whose code is "0000" changes the label and the
 * stored preference, so the screen and the preferences stay in step. A new head image goes from
 * the camera or album through CropImageUtil into onActivityResult, is cropped, then uploaded by
 * setImageToView. onCreate must set mSp, mGson, mToken and mUserId before any click handler or
 * callback reads them.
 */
package com.galtavia.luokewang.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.CropImageUtil;
import com.galtavia.luokewang.utils.LoadingDailogUtil;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 描述：编辑资料
 */

public class PersonalDataActivity extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate, so they are null before that call
     * and must not be touched earlier.
     */
    @BindView(R.id.personalData_iv_head) ImageView mHead;
    @BindView(R.id.personalData_tv_name) TextView mName;
    @BindView(R.id.personalData_tv_mailbox) TextView mMailbox;
    @BindView(R.id.personalData_tv_sex) TextView mSex;
    private SPUtil mSp;
    private Gson mGson;
    /**
     * The token and user id are read once in onCreate and sent with every request, so a change to
     * the stored values while this screen is open is not picked up.
     */
    private String mToken;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Binding has to come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        setNavigationbar();
        mSp = new SPUtil(this, "sp");
        mGson = new Gson();
        mToken = mSp.getString("token", "");
        mUserId = mSp.getString("user_id", "");
        // initView runs last because it needs both mSp and the bound views.
        initView();
    }

    /**
     * 设置标题栏
     */
    private void setNavigationbar() {
        navigationbar();
        setTitleName("编辑资料");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Reading with a null default lets TextUtils.isEmpty treat a missing key and an empty
        // value alike; in both cases the layout's own text is left as it is.
        String user_mail = mSp.getString("user_mail", null);
        String user_nicheng = mSp.getString("user_nicheng", null);
        String user_head = mSp.getString("user_head", null);
        String user_sex = mSp.getString("user_sex", null);
        if (!TextUtils.isEmpty(user_mail)) mMailbox.setText(user_mail);
        if (!TextUtils.isEmpty(user_nicheng)) mName.setText(user_nicheng);
        if (!TextUtils.isEmpty(user_sex)) mSex.setText(user_sex);
        if (!TextUtils.isEmpty(user_head)) {
            //把原图转换成圆形图片
            Glide.with(this).load(user_head).asBitmap().centerCrop().placeholder(R.drawable.me_touxiang).into(new BitmapImageViewTarget(mHead) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mHead.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    /**
     * One handler serves all four rows and picks the dialog by the clicked view's id.
     */
    @OnClick({R.id.personalData_rl_headColumn, R.id.personalData_rl_nameColumn, R.id.personalData_rl_mailboxColumn, R.id.personalData_rl_sexColumn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personalData_rl_headColumn:
                headDialog();
                break;
            case R.id.personalData_rl_nameColumn:
                nameInputDialog();
                break;
            case R.id.personalData_rl_mailboxColumn:
                mailboxInputDialog();
                break;
            case R.id.personalData_rl_sexColumn:
                sexDialog();
                break;
        }
    }

    /**
     * 设置头像弹窗（拍照或相册）
     */
    private void headDialog() {
        // Item 0 starts the camera and item 1 opens the album; either result comes back through
        // onActivityResult.
        new AlertDialog.Builder(this).setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0:
                        CropImageUtil.getInstance().takePhoto(PersonalDataActivity.this);
                        break;
                    case 1:
                        CropImageUtil.getInstance().openAlbum(PersonalDataActivity.this);
                        break;
                }
            }
        }).show();
    }

    /**
     * 输入昵称弹窗
     */
    private void nameInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.inputdialog, null);
        builder.setView(view);
        // The dialog is built before the buttons get their listeners so that both listeners can
        // dismiss it, which is why it and the EditText are final.
        final AlertDialog dialog = builder.create();
        final EditText et = (EditText) view.findViewById(R.id.inputdialog_et);
        TextView tv_title = (TextView) view.findViewById(R.id.inputdialog_tv_title);
        tv_title.setText("编辑昵称");
        // The length filter caps the nickname at 8 characters, and longer pasted text is cut to
        // that length.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        TextView cancel = (TextView) view.findViewById(R.id.inputdialog_tv_cancel);
        TextView conform = (TextView) view.findViewById(R.id.inputdialog_tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the trimmed text is checked; input that is empty
                // or only spaces shows a toast and sends nothing, while "  Tom " is sent as "Tom".
                dialog.dismiss();
                if (!TextUtils.isEmpty(et.getText().toString().trim()))
                    setName(et.getText().toString().trim());
                else ToastUtil.show(PersonalDataActivity.this, "编辑为空");
            }
        });
        dialog.show();
    }

    /**
     * 输入邮箱弹窗
     */
    private void mailboxInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.inputdialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        final EditText et = (EditText) view.findViewById(R.id.inputdialog_et);
        TextView tv_title = (TextView) view.findViewById(R.id.inputdialog_tv_title);
        tv_title.setText("编辑邮箱");
        // The input type only selects an email keyboard; the text is not checked for a valid
        // address before it is sent.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        TextView cancel = (TextView) view.findViewById(R.id.inputdialog_tv_cancel);
        TextView conform = (TextView) view.findViewById(R.id.inputdialog_tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(et.getText().toString().trim()))
                    setMailbox(et.getText().toString().trim());
                else ToastUtil.show(PersonalDataActivity.this, "编辑为空");
            }
        });
        dialog.show();
    }

    /**
     * 性别选择弹窗
     */
    private void sexDialog() {
        // The same array gives the dialog items and the value sent, so the index `which` picks
        // both the label and the request value.
        final String[] sex = new String[]{"男", "女"};
        new AlertDialog.Builder(this).setItems(sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int which) {
                // Choosing the sex that is already shown sends no request.
                if (!mSex.getText().toString().trim().equals(sex[which])) {
                    // The loading dialog covers the screen until one of the two callbacks
                    // dismisses it.
                    LoadingDailogUtil.show(PersonalDataActivity.this, false);
                    OkHttpUtils.post()
                            .url(UrlAddress.HOST + UrlAddress.UPDATEUSER)
                            .addParams("user_id", mUserId)
                            .addParams("token", mToken)
                            .addParams("key", "user_sex")
                            .addParams("value", sex[which])
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("cs", "====修改性别====" + e.toString());
                                    ToastUtil.show(PersonalDataActivity.this, "修改失败");
                                    LoadingDailogUtil.dismiss();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.i("cs", "====修改性别====" + response);
                                    LoadingDailogUtil.dismiss();
                                    // The reply is parsed into Succeed, and only the code "0000"
                                    // counts as success; any other code shows the failure toast
                                    // and leaves the label unchanged.
                                    Succeed succeed = mGson.fromJson(response, Succeed.class);
                                    if ("0000".equals(succeed.getCode())) {
                                        // The preference and the label are updated together, so
                                        // initView shows the new value the next time the screen
                                        // opens.
                                        mSp.putString("user_sex", sex[which]);
                                        mSex.setText(sex[which]);
                                    } else ToastUtil.show(PersonalDataActivity.this, "修改失败");
                                }
                            });
                }
            }
        }).show();
    }

    /**
     * 设置邮箱
     *
     * @param mailbox 邮箱
     */
    private void setMailbox(final String mailbox) {
        // The loading dialog stays up until a callback dismisses it.
        LoadingDailogUtil.show(this, false);
        //设置邮箱
        OkHttpUtils.post()
                .url(UrlAddress.HOST + UrlAddress.UPDATEUSER)
                .addParams("user_id", mUserId)
                .addParams("token", mToken)
                .addParams("key", "user_mail")
                .addParams("value", mailbox)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("cs", "====修改邮箱====" + e.toString());
                        ToastUtil.show(PersonalDataActivity.this, "修改失败");
                        LoadingDailogUtil.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "====修改邮箱====" + response);
                        LoadingDailogUtil.dismiss();
                        // Both the label and the stored "user_mail" change only on code "0000".
                        Succeed succeed = mGson.fromJson(response, Succeed.class);
                        if ("0000".equals(succeed.getCode())) {
                            mMailbox.setText(mailbox);
                            mSp.putString("user_mail", mailbox);
                        } else ToastUtil.show(PersonalDataActivity.this, "修改失败");
                    }
                });
    }

    /**
     * 设置昵称
     *
     * @param name 昵称
     */
    private void setName(final String name) {
        // Works like setMailbox but with the key "user_nicheng".
        LoadingDailogUtil.show(this, false);
        //设置昵称
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.UPDATEUSER)
                .addParams("user_id", mUserId)
                .addParams("token", mToken)
                .addParams("key", "user_nicheng")
                .addParams("value", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("cs", "====修改昵称====" + e.toString());
                        ToastUtil.show(PersonalDataActivity.this, "修改失败");
                        LoadingDailogUtil.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "====修改昵称====" + response);
                        LoadingDailogUtil.dismiss();
                        Succeed succeed = mGson.fromJson(response, Succeed.class);
                        if ("0000".equals(succeed.getCode())) {
                            mName.setText(name);
                            mSp.putString("user_nicheng", name);
                            // The nickname is the only one of the text edits that confirms success
                            // with a toast.
                            ToastUtil.show(PersonalDataActivity.this, "修改成功");
                        } else ToastUtil.show(PersonalDataActivity.this, "修改失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropImageUtil checks requestCode and calls the matching listener method: a photo or
        // album result is passed on to be cropped, and the crop result is passed on to be
        // uploaded.
        CropImageUtil.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtil.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtil.getInstance().cropPicture(PersonalDataActivity.this, path);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtil.getInstance().cropPicture(PersonalDataActivity.this, path);
            }

            @Override
            public void cropPictureFinish(String path) {
                setImageToView(path);
            }
        });
    }

    /**
     * 上传裁剪好的图，成功后显示出来
     *
     * @param path 裁剪图的路径
     */
    private void setImageToView(final String path) {
        // The file is uploaded first, and the head image changes on screen only after the server
        // accepts it.
        LoadingDailogUtil.show(this, false);
        File file = new File(path);
        // The cropped file goes to the head address as a multipart part named "img", together with
        // user_id and token.
        OkHttpUtils.post()
                .url(UrlAddress.HOST + UrlAddress.HEAD)
                .addParams("user_id", mUserId)
                .addParams("token", mToken)
                .addFile("img", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("cs", "=======上传头像======" + e.toString());
                        // On a network error the dialog closes and only a log line is written,
                        // without a toast.
                        LoadingDailogUtil.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "======上传头像=======" + response);
                        LoadingDailogUtil.dismiss();
                        Succeed succeed = mGson.fromJson(response, Succeed.class);
                        if ("0000".equals(succeed.getCode())) {
                            //把原图转换成圆形图片
                            Glide.with(PersonalDataActivity.this).load(path).asBitmap().centerCrop().placeholder(R.drawable.me_touxiang).into(new BitmapImageViewTarget(mHead) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    mHead.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                            // The stored head is the address PICHOST plus the data returned by the
                            // server, so initView later loads the uploaded copy and not the local
                            // file.
                            mSp.putString("user_head", UrlAddress.PICHOST + succeed.getData());
                        } else ToastUtil.show(PersonalDataActivity.this, "头像上传失败");
                    }
                });
    }

}
