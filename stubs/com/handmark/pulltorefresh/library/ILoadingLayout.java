// Stand-in for the handmark PullToRefresh library (not served): the labels of a pull header or
// footer that the app sets.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Shown while the user pulls, before the release distance is reached. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown from the release of a full pull until onRefreshComplete. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is long enough that letting go starts a refresh. */
    void setReleaseLabel(CharSequence releaseLabel);
}
