// Stand-in for the banner library's 1.x click listener (not served here).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
