// Stand-in for the handmark PullToRefresh library (not served): the header/footer row that shows
// the pull, release and refreshing labels; hidden while no pull or refresh is going on.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A plain text row, unlike the library's LoadingLayout: no arrow, spinner or last-updated label is
 * shown.
 */
class LoadingLayout extends TextView implements ILoadingLayout {
    private CharSequence mPullLabel = "Pull to refresh";
    private CharSequence mReleaseLabel = "Release to refresh";
    private CharSequence mRefreshingLabel = "Loading...";

    LoadingLayout(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    void pulling(boolean releaseReached) {
        show(releaseReached ? mReleaseLabel : mPullLabel);
    }

    void refreshing() {
        show(mRefreshingLabel);
    }

    void reset() {
        setVisibility(View.GONE);
    }

    private void show(CharSequence label) {
        setText(label);
        setVisibility(View.VISIBLE);
    }
}
