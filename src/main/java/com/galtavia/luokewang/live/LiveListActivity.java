/*
 * Fetches the live room list for the saved token and shows it in a list. Tapping a row opens the
 * details screen with that row's room id. The request carries a tag, and onDestroy cancels it by
 * that tag. A response code of "0000" fills the list. Any other code leaves the list empty and
 * shows no message.
 */
package com.galtavia.luokewang.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.LiveListListViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.live.bean.LiveListBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LiveListActivity extends BaseActivity {

    @BindView(R.id.liveList_listView)
    ListView mListView;

    private String mToken;
    private Gson mGson;
    private SPUtil mSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        mSp = new SPUtil(this, "sp");
        mGson = new Gson();
        // If no token was saved, the empty string is used and the request is still sent with it.
        mToken = mSp.getString("token", "");
        setNavigationbar();
        getLiveListData();
    }

    private void setNavigationbar() {
        navigationbar();
        setTitleName("直播");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    private void getLiveListData() {
        // The tag here is what onDestroy cancels, so the two strings must stay identical.
        OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.ROOMLIST)
                .tag("getLiveListData")
                .addParams("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("cs", e.toString());
                        // A cancel at onDestroy also ends here; only a shown screen tells the user.
                        if (!isDestroyed()) {
                            ToastUtil.show(LiveListActivity.this, "网络出问题了");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", response);
                        final LiveListBean liveListBean = mGson.fromJson(response, LiveListBean.class);
                        // Only "0000" builds the adapter. The "1000" branch is empty, and any
                        // other code falls through with nothing shown.
                        if ("0000".equals(liveListBean.getCode())) {
                            mListView.setAdapter(new LiveListListViewAdapter(LiveListActivity.this,
                                    liveListBean.getData()));
                            // The click handler keeps the same bean that the adapter was built
                            // from, so position indexes the same list the user sees.
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(LiveListActivity.this, LiveDetailsActivity.class);
                                    // The room id goes to the details screen under the "roomId"
                                    // extra key, which that screen has to read by the same name.
                                    intent.putExtra("roomId", liveListBean.getData().get(position).getRoomid());
                                    startActivity(intent);
                                }
                            });
                        } else if ("1000".equals(liveListBean.getCode())) {

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag means a late reply to a closed screen is dropped. It then arrives at
        // onError, which is why onError checks isDestroyed before showing a toast.
        OkHttpUtils.getInstance().cancelTag("getLiveListData");
    }
}
