/*
 * Hosts the app's five bottom tabs. It binds the TabHostView from activity_main, gives it one
 * fragment per tab to show in main_container, and answers the tab view's icon and title queries
 * through TabDataProvider. Tapping the fourth tab launches StoreActivity. Releasing the back key
 * asks for confirmation before finishing all activities and ending the process.
 */
package com.galtavia.luokewang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.base.MyApplication;
import com.galtavia.luokewang.service.DownloadService;
import com.galtavia.luokewang.widget.TabHostView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements TabHostView.TabDataProvider{

    @BindView(R.id.main_tabView)
    TabHostView mTabView;

    /**
     * mTitle, iconFalse, iconTrue and the fragment list are all indexed by the same tab position
     * 0..4, so all four must keep five entries in the same order.
     */
    private String[] mTitle = new String[]{"首页","图书","订阅","商城","我的"};
    private int[] iconFalse = new int[]{R.drawable.shouye,R.drawable.kecheng,R.drawable.dingyue,R.drawable.shangcheng,R.drawable.wode};
    private int[] iconTrue = new int[]{R.drawable.shouye_on,R.drawable.kecheng_on,R.drawable.dingyue_on,R.drawable.shangcheng_on,R.drawable.wode_on};
    private List<Fragment> mFragmentList;

    private DownloadService.DownloadBinder downloadBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before initTab, which uses mTabView.
        ButterKnife.bind(this);

        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTab(){
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HomeFragmentTab());
        mFragmentList.add(new BookFragmentTab());
        mFragmentList.add(new TeacherFragmentTab());
        // the store tab has no fragment; it opens StoreActivity instead
        mFragmentList.add(null);
        mFragmentList.add(new MeFragmentTab());

        // Tab 0 is shown first. The icon arrays are passed unselected first, then selected, and
        // creatItems builds the tabs after both setters have run.
        mTabView.addFragments(R.id.main_container,mFragmentList,0)
                .setItemRes(iconFalse,iconTrue,mTitle)
                .creatItems();
        mTabView.setTabTextSize(12);


        mTabView.setOnItemClickListener(new TabHostView.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // Position 3 is the null slot in the fragment list, so the store screen is
                // launched here instead of showing a fragment.
                if (3 == position){
                    startActivity(new Intent(MainActivity.this,StoreActivity.class));
                }

                return true;
            }
        });
    }

    @Override
    public boolean onKeyUp(final int keyCode, KeyEvent event) {

        // Only the back key opens the dialog. The negative button has no listener, so cancelling
        // just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            new AlertDialog.Builder(this).setMessage("确定要退出吗?").setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // Every activity tracked by the application is finished before
                                // System.exit(0) stops the process.
                                MyApplication.getInstance().finishAllActivity();
                                System.exit(0);
                            }
                        }
                    }).show();
        }

        // false is returned for every key, including back after the dialog has been shown.
        return false;
    }

    @Override
    public int getTabIconDrawable(int position) {
        // Always reports the selected icon for the position. A position outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        return iconTrue[position];
    }

    @Override
    public String getTabText(int position) {
        return mTitle[position];
    }

}
