// Stand-in for Banner 1.x's OnBannerListener: told which item was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
