/*
 * Fills each cell of the home teacher grid with a teacher's title, subject, description, photo and
 * subscription icon. Tapping the icon posts a subscribe or unsubscribe request with the stored
 * token. On a success code the bean's dingyue flag is flipped, and notifyDataSetChanged redraws
 * the icon from it. Cells reuse recycled views through a view holder stored as the view's tag.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.bean.Succeed;
import com.galtavia.luokewang.bean.TeacherListBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.galtavia.luokewang.widget.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/*
    首页老师网格的适配器
 */
public class TeacherGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<TeacherListBean.DataBean> mData;

    /**
     * Read once in the constructor from the "sp" preferences, with an empty string when no token
     * is stored. A token saved later is not seen by this adapter.
     */
    private String mToken;

    public TeacherGridViewAdapter(Context context, List<TeacherListBean.DataBean> data) {
        mContext = context;

        mData = data;

        mToken = new SPUtil(context, "sp").getString("token", "");
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A cell is inflated and its holder bound only when no recycled view is supplied.
        // Otherwise the tagged holder is reused, so every field below is set on each call to
        // overwrite the previous teacher's content.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_teacher_gridview_item, null);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listener and its network callback can use this position's bean.
        final TeacherListBean.DataBean d = mData.get(position);

        vh.mTvName.setText(d.getA_title());

        vh.mXueke.setText(d.getXueke());

        vh.mTvContent.setText(d.getDescription());

        // The photo URL is the image host followed by the bean's path. The placeholder shows while
        // the photo loads, and the error image shows if loading fails.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getA_pic())
                .placeholder(R.drawable.teacher_placeholder)
                .error(R.drawable.teacher_error).into(vh.mIv);

        // A dingyue value of 1 shows the subscribed icon, and any other value shows the
        // add-subscription icon.
        if(1 == d.getDingyue()) {
            vh.mIvSubscription.setImageResource(R.drawable.yidingyue);
        } else {
            vh.mIvSubscription.setImageResource(R.drawable.jiadingyue);
        }

        // A new listener is set on every bind, so a recycled icon always acts on the teacher it
        // currently shows.
        vh.mIvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = UrlAddress.HOST + UrlAddress.SUBSCRIPTIONTEACHER;

                // For example, dingyue 1 sends type "0" to unsubscribe; on success dingyue becomes
                // 0 and the add icon appears. Any other value sends "1".
                String type = 1 == d.getDingyue() ? "0" : "1";

                // 订阅老师
                OkHttpUtils.post().url(url)
                        .addParams("token", mToken)
                        .addParams("teacher_id", d.getA_id())
                        .addParams("type", type).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mContext, "网络出问题了");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===首页订阅老师===" + response);

                        Gson gson = new Gson();

                        Succeed succeed = gson.fromJson(response, Succeed.class);

                        // Only the code "0000" counts as success. Any other code leaves the flag
                        // unchanged and shows a toast.
                        if("0000".equals(succeed.getCode())) {
                            if(1 == d.getDingyue()) {
                                d.setDingyue(0);
                            } else {
                                d.setDingyue(1);
                            }

                            notifyDataSetChanged();
                        } else {
                            ToastUtil.show(mContext, "网络不给力");
                        }
                    }
                });
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.home_teacherGridView_item_iv)
        RoundImageView mIv;

        @BindView(R.id.home_teacherGridView_item_tv_name)
        TextView mTvName;

        @BindView(R.id.home_teacherGridView_item_xueke)
        TextView mXueke;

        @BindView(R.id.home_teacherGridView_item_tv_content)
        TextView mTvContent;

        @BindView(R.id.home_teacherGridView_item_iv_subscription)
        ImageView mIvSubscription;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
