/*
 * RecyclerView that wraps any adapter set on it between an empty header row at position 0 and a
 * footer row holding a loading text. Near the end of a scroll it asks a listener for more rows. A
 * request sets a busy flag and shows the footer, and the caller clears both with loadMoreComplete
 * after adding rows. User row p sits at adapter position p + 1, and getAdapter returns the
 * wrapper.
 */
package com.galtavia.luokewang.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** RecyclerView with load-more: the user adapter sits behind a header at position 0 and before a loading footer. */
public class XRecyclerView extends RecyclerView {

    /**
     * Extreme values keep these types apart from the user adapter's own view types, which are
     * delegated unchanged.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private LoadingListener mListener;
    private boolean mPullRefreshEnabled;
    private boolean mLoadingMoreEnabled;
    /**
     * True from a load request until loadMoreComplete, and it blocks further requests in that
     * time.
     */
    private boolean mLoadingMore;
    /**
     * Null until the footer is first bound, so showFooter does nothing before that.
     */
    private View mFooter;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        showFooter();
    }

    private void showFooter() {
        if (mFooter != null) {
            mFooter.setVisibility(mLoadingMore ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Only downward scrolls check here; the idle state checks as well, so a fling that stops
        // near the bottom still triggers a load.
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        // Works only with a LinearLayoutManager or a subclass; any other manager fails this cast.
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // When every item is already on screen, no request is made, so a short list never loads
        // more by scrolling.
        if (mListener == null || !mLoadingMoreEnabled || mLoadingMore || lm.getChildCount() >= lm.getItemCount()) {
            return;
        }
        // The item count includes the header and footer. With 10 user rows it is 12, so the
        // request fires once position 10, the last user row, is visible.
        if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 2) {
            mLoadingMore = true;
            showFooter();
            mListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A notifyDataSetChanged on the user adapter refreshes every row of the
                    // wrapper, header and footer included.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(new View(parent.getContext())) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                FrameLayout footer = new FrameLayout(parent.getContext());
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                TextView text = new TextView(parent.getContext());
                text.setText("正在加载...");
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 20, 0, 20);
                footer.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(footer) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_FOOTER) {
                // The footer's text is remembered on each bind so visibility changes reach the one
                // on screen.
                mFooter = ((FrameLayout) holder.itemView).getChildAt(0);
                showFooter();
            } else if (type != TYPE_HEADER) {
                // Shifts back past the header to the user adapter's own position.
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
