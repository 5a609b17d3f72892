package com.elviza;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elviza.activity.CourseActivity;
import com.elviza.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home = Robolectric.setupActivity(MainActivity.class);

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    String labels() {
        idle(10);
        ViewGroup grid = home.findViewById(R.id.rc_view);
        String labels = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels += text(grid.getChildAt(i), R.id.tv_grid) + " ";
        }
        return labels;
    }

    void tap(String label) {
        idle(10);
        ViewGroup grid = home.findViewById(R.id.rc_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tv_grid).equals(label)) {
                grid.getChildAt(i).performClick();
            }
        }
        idle(10);
    }

    String started() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTilesAndButtons() {
        assertEquals("剪裁尺寸 剪裁时长 MD5转码 视频转GIF 视频旋转 视频变速 视频倒放 去除声音 视频压缩 视频镜像 格式转换 提取声音 修改封面 正在开发中... ", labels());
        View root = home.getWindow().getDecorView();
        assertEquals("网络去水印本地去水印添加水印我的视频", text(root, R.id.net_clean_water) + text(root, R.id.local_clean_water)
                + text(root, R.id.add_water) + text(root, R.id.ll_my_video));
    }

    @Test
    public void bannerTurnsEveryThreeSecondsAndNoticeScrolls() {
        View banner = home.findViewById(R.id.banner), notice = home.findViewById(R.id.tv_notice);
        int scrollX = notice.getScrollX();
        banner.performClick();
        assertEquals(CourseActivity.class.getName(), started());
        idle(3000);
        assertNotEquals(scrollX, notice.getScrollX());
        banner.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void developingTileToastsInTheCentre() {
        tap("正在开发中...");
        assertEquals("正在开发中....", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
