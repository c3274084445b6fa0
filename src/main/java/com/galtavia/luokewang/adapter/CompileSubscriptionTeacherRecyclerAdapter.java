/*
 * Shows teacher rows from a list shared with the caller, each with a subscribe icon that acts as a
 * toggle. Tapping the icon posts the user's token, the teacher id and the wanted state to the
 * subscription endpoint. Only a response whose code is "0000" flips the teacher's flag and redraws
 * all rows; an error or any other code shows a toast and leaves the flag unchanged. Tapping
 * elsewhere in a row reports the view and its current position to the registered listener. The
 * caller fills the list with setData or empties it with cleanList and refreshes the view itself.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** Subscribed teacher rows with the subscribe toggle; reports the layout position. */
public class CompileSubscriptionTeacherRecyclerAdapter extends RecyclerView.Adapter<CompileSubscriptionTeacherRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<TeacherListBean.DataBean> mList;
    /**
     * Read once from the "sp" preferences when the adapter is built, so a token saved afterwards
     * is not seen by this adapter.
     */
    private String mToken;
    private OnItemClickListener mListener;

    public CompileSubscriptionTeacherRecyclerAdapter(Context context, List<TeacherListBean.DataBean> list) {
        mContext = context;
        mList = list;
        mToken = new SPUtil(context, "sp").getString("token", "");
    }

    public List<TeacherListBean.DataBean> getSubscriptionList() {
        return mList;
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must refresh after adding rows.
     */
    public void setData(List<TeacherListBean.DataBean> list) {
        mList.addAll(list);
    }

    public void cleanList() {
        mList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_teacher_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the click handlers below act on this row's bean. Rebinding the row installs new
        // handlers for whichever bean it then shows.
        final TeacherListBean.DataBean d = mList.get(position);
        holder.mTvName.setText(d.getA_title());
        holder.mXueke.setText(d.getXueke());
        holder.mTvContent.setText(d.getDescription());
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getA_pic())
                .placeholder(R.drawable.teacher_placeholder)
                .error(R.drawable.teacher_error).into(holder.mIv);
        // The icon is set on every bind so a recycled row does not keep the previous teacher's
        // state. A dingyue of 1 shows the subscribed icon; any other value shows the add icon.
        holder.mIvSubscription.setImageResource(1 == d.getDingyue() ? R.drawable.yidingyue : R.drawable.jiadingyue);
        holder.mIvSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request asks for the opposite of the current state. For example, a teacher
                // with dingyue 1 is sent type "0", and any other value sends "1".
                OkHttpUtils.post().url(UrlAddress.HOST + UrlAddress.SUBSCRIPTIONTEACHER)
                        .addParams("token", mToken)
                        .addParams("teacher_id", d.getA_id())
                        .addParams("type", 1 == d.getDingyue() ? "0" : "1").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mContext, "网络出问题了");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cs", "===订阅老师===" + response);
                        Succeed succeed = new Gson().fromJson(response, Succeed.class);
                        // On success the bean's flag flips, so 1 becomes 0 and anything else
                        // becomes 1. The full redraw that follows swaps the icon.
                        if ("0000".equals(succeed.getCode())) {
                            d.setDingyue(1 == d.getDingyue() ? 0 : 1);
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.show(mContext, "网络出问题了");
                        }
                    }
                });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves made since the row was
                // bound.
                mListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
