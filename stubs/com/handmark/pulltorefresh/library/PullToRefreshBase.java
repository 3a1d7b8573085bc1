// Stand-in for the handmark PullToRefresh library (not served): a container around a scrolling
// view that turns a drag down at its top (or up at its bottom, in Mode.BOTH) into a refresh
// request for its OnRefreshListener2, showing the header/footer labels while pulling and until
// onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY. This stub knows
     * only these two, and it takes a pull up at the bottom only in BOTH.
     */
    public enum Mode {
        /** Only a pull down at the top refreshes. */
        PULL_FROM_START,
        /** A pull down at the top and a pull up at the bottom both refresh. */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final LoadingLayout mHeaderLayout;
    final LoadingLayout mFooterLayout;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mReleaseDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;

    private float mDownX;
    private float mDownY;
    /** 1 while dragging down from the top, -1 while dragging up from the bottom, else 0. */
    private int mDragDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // In this stub a pull refreshes once the finger has moved a fixed 64 dp. The library
        // divides the finger's travel by a friction factor and compares the result with the size
        // of the header or footer.
        mReleaseDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Makes the wrapped view; it must show mHeaderLayout at its start and mFooterLayout at its end. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view is scrolled to its very start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view is scrolled to its very end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh started by a pull: hides the labels and accepts the next pull. */
    public final void onRefreshComplete() {
        // The library animates the header or footer back out of sight here. This stub only resets
        // both layouts at once, with no animation.
        mRefreshing = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    /** The labels of the header (includeStart), the footer (includeEnd) or both. */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.setPullLabel(label);
                if (includeEnd) mFooterLayout.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.setRefreshingLabel(label);
                if (includeEnd) mFooterLayout.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.setReleaseLabel(label);
                if (includeEnd) mFooterLayout.setReleaseLabel(label);
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(ev);
                }
                if (mDragDirection != 0) {
                    loadingLayout().pulling(pullDistance(ev) >= mReleaseDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragDirection != 0) {
                    release(pullDistance(ev) >= mReleaseDistance);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release(false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragDirection = 0;
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (mRefreshing) {
            return;
        }
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
            return;
        }
        if (dy > 0 && isReadyForPullStart()) {
            mDragDirection = 1;
        } else if (dy < 0 && mMode == Mode.BOTH && isReadyForPullEnd()) {
            mDragDirection = -1;
        }
        if (mDragDirection != 0) {
            loadingLayout().pulling(false);
        }
    }

    private float pullDistance(MotionEvent ev) {
        return (ev.getY() - mDownY) * mDragDirection;
    }

    private LoadingLayout loadingLayout() {
        return mDragDirection > 0 ? mHeaderLayout : mFooterLayout;
    }

    private void release(boolean refresh) {
        boolean fromStart = mDragDirection > 0;
        LoadingLayout layout = loadingLayout();
        mDragDirection = 0;
        if (!refresh) {
            layout.reset();
            return;
        }
        mRefreshing = true;
        layout.refreshing();
        if (mOnRefreshListener != null) {
            if (fromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
