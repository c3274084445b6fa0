/*
 * Fills each row of the teacher page list with a teacher's title, subject, description, photo and
 * subscription state. A tap on the subscription icon posts a request that subscribes or
 * unsubscribes, depending on the bean's dingyue flag. On success the flag is flipped locally and
 * notifyDataSetChanged redraws the row. Rows reuse recycled views through a tagged view holder.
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
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.teacher.bean.TeacherListBean;
import com.galtavia.luokewang.utils.SPUtil;
import com.galtavia.luokewang.utils.ToastUtil;
import com.galtavia.luokewang.widget.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/*
    老师页面的老师列表适配器
 */
public class TeacherListViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<TeacherListBean.DataBean> mData;

    /**
     * Taken from the "sp" preferences when the adapter is built, defaulting to an empty string. It
     * is sent with every subscription request.
     */
    private String mToken;

    public TeacherListViewAdapter(Context context, List<TeacherListBean.DataBean> data) {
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
        ViewHolder vh = null;
        // A new row and holder are made only without a recycled view. A recycled row brings its
        // tagged holder, and the setters below replace all the content left from its previous
        // position.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.fragment_teacher_listview_item, null);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Declared final so that the anonymous listener and callback can reach the bean of this
        // row.
        final TeacherListBean.DataBean d = mData.get(position);

        vh.mTvName.setText(d.getA_title());

        vh.mXueke.setText(d.getXueke());

        vh.mTvContent.setText(d.getDescription());

        // The photo URL joins the image host and the bean's path. A placeholder shows while
        // loading and an error image on failure.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getA_pic())
                .placeholder(R.drawable.teacher_placeholder)
                .error(R.drawable.teacher_error).into(vh.mIv);

        // 1 means already subscribed and picks the subscribed icon. Any other value picks the add
        // icon.
        if(1 == d.getDingyue()) {
            vh.mIvSubscription.setImageResource(R.drawable.yidingyue);
        } else {
            vh.mIvSubscription.setImageResource(R.drawable.jiadingyue);
        }

        // Set again on each bind, so a recycled icon never keeps a listener for a teacher it no
        // longer shows.
        vh.mIvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = UrlAddress.HOST + UrlAddress.SUBSCRIPTIONTEACHER;

                // The type asks for the opposite of the current state. Subscribed (1) sends "0";
                // otherwise "1" is sent.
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
                        Log.i("cs", "===订阅老师===" + response);

                        Gson gson = new Gson();

                        Succeed succeed = gson.fromJson(response, Succeed.class);

                        // On code "0000" the flag flips, for example from 0 to 1, and the redraw
                        // shows the subscribed icon. Any other code keeps the flag and shows the
                        // network toast.
                        if("0000".equals(succeed.getCode())) {
                            if(1 == d.getDingyue()) {
                                d.setDingyue(0);
                            } else {
                                d.setDingyue(1);
                            }

                            notifyDataSetChanged();
                        } else {
                            ToastUtil.show(mContext, "网络出问题了");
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
