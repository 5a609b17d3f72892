package com.elviza;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elviza.activity.CourseActivity;
import com.elviza.activity.MainActivity;
import com.elviza.util.MD5Utils;

import org.bytedeco.javacpp.Loader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home = Robolectric.setupActivity(MainActivity.class);

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String labels() {
        idle(10);
        ViewGroup grid = home.findViewById(R.id.rc_view);
        String labels = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels += ((TextView) grid.getChildAt(i).findViewById(R.id.tv_grid)).getText() + " ";
        }
        return labels;
    }

    void tap(String label) {
        ((ViewGroup) home.findViewById(R.id.rc_view)).getChildAt(Arrays.asList(labels().split(" ")).indexOf(label)).performClick();
        idle(10);
    }

    /** Picks the first video in the picker and opens the screen that the home screen asks for. */
    Activity pick() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static String save(Activity activity) throws Exception {
        activity.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 300 && text(activity, R.id.tv_desc).equals("处理中..."); i++) {
            Thread.sleep(100);
            idle(0);
        }
        return text(activity, R.id.tv_desc);
    }

    static String ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(args));
        command.add(0, Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
        return new String(new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream().readAllBytes(), ISO_8859_1);
    }

    /** A 64x48 video in DCIM with a 1 s tone: its left half is white, its right half fades in from black. */
    static String video() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        ffmpeg("-y", "-f", "lavfi", "-i", "color=white:s=32x48:d=1[l];color=white:s=32x48:d=1,fade=in:0:25[r];[l][r]hstack[out0];sine=d=1[out1]", dcim + "/in.mp4");
        return dcim + "/in.mp4";
    }

    int saved() {
        return new File(MainActivity.PATH).list().length;
    }

    @Test
    public void homeShowsTilesAndButtons() {
        assertEquals("剪裁尺寸 剪裁时长 MD5转码 视频转GIF 视频旋转 视频变速 视频倒放 去除声音 视频压缩 视频镜像 格式转换 提取声音 修改封面 正在开发中... ", labels());
        assertEquals("网络去水印本地去水印添加水印我的视频", text(home, R.id.net_clean_water) + text(home, R.id.local_clean_water)
                + text(home, R.id.add_water) + text(home, R.id.ll_my_video));
    }

    @Test
    public void bannerTurnsEveryThreeSecondsAndNoticeScrolls() {
        View banner = home.findViewById(R.id.banner), notice = home.findViewById(R.id.tv_notice);
        int scrollX = notice.getScrollX();
        banner.performClick();
        assertEquals(CourseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idle(3000);
        assertNotEquals(scrollX, notice.getScrollX());
        banner.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void toolsSaveTheirResults() throws Exception {
        String input = video();
        List<String> tools = Arrays.asList("视频倒放", "去除声音", "视频压缩", "视频变速", "视频镜像", "提取声音", "视频转GIF", "视频旋转", "格式转换", "修改封面", "本地去水印");
        for (String tool : tools) {
            if (tool.equals("本地去水印")) {
                home.findViewById(R.id.local_clean_water).performClick();
            } else {
                tap(tool);
            }
            Activity activity = pick();
            View frame = activity.findViewById(R.id.fl_video);
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, frame.getWidth() / 4f, 0, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, frame.getWidth() * 3 / 4f, frame.getHeight(), 0));
            String out = save(activity).replace("已保存到：", ""), info = ffmpeg("-i", out);
            String row = ffmpeg("-loglevel", "quiet", "-i", out, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-") + new String(new char[64]);
            boolean[] promised = {row.charAt(63) > 128, !info.contains("Audio"), info.contains("32x24"), info.contains("Duration: 00:00:00.5"),
                    row.charAt(0) < 128, info.contains("Audio: mp3") && !info.contains("Video"), info.contains("Video: gif"), info.contains("48x64"),
                    info.contains("Input #0, avi"), info.contains("attached pic"), row.charAt(31) > 30 && row.charAt(31) < 225};
            assertTrue(tool + ": " + info, promised[tools.indexOf(tool)]);
        }
        int saved = saved();
        tap("MD5转码");
        Activity md5 = pick();
        assertEquals("当前MD5值：" + MD5Utils.getMD5(input), text(md5, R.id.tv_desc));
        assertNotEquals("当前MD5值：" + MD5Utils.getMD5(input), save(md5));
        assertEquals(saved + 1, saved());
    }

    @Test
    public void cancelledPickAndUnframedWatermarkDoNothing() throws Exception {
        video();
        int saved = saved();
        tap("视频倒放");
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(10);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.local_clean_water).performClick();
        assertEquals("手指框住水印区域，点击右上角下一步即可去除水印", save(pick()));
        assertEquals(saved, saved());
    }

    @Test
    public void developingTileToastsInTheCentre() {
        tap("正在开发中...");
        assertEquals("正在开发中....", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
