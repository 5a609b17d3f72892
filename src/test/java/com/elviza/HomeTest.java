/*
 * Robolectric tests that drive the home screen by its visible labels. Helpers tap views by text,
 * pick the first video in the picker dialog and launch the screen it started, then wait for the
 * background ffmpeg run and read its result text. The bundled ffmpeg also builds the input clip
 * and probes each output, so every tool is judged by the stream info and the grey pixels of its
 * result's first frame.
 */
package com.elviza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.view.*;
import android.widget.TextView;

import com.elviza.activity.*;
import com.elviza.util.MD5Utils;

import org.bytedeco.javacpp.Loader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A fresh MainActivity for every test method, since JUnit builds a new HomeTest instance for
     * each one.
     */
    MainActivity home = Robolectric.setupActivity(MainActivity.class);

    /**
     * Advances the paused main looper's clock, running every task due in that span, including
     * postDelayed work.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * findViewsWithText matches any view whose text contains label; the first match is clicked, or
     * its parent when the match has no listener, as for a label inside a clickable tile.
     */
    void tap(String label) {
        idle(10);
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        (found.get(0).hasOnClickListeners() ? found.get(0) : (View) found.get(0).getParent()).performClick();
        idle(10);
    }

    /**
     * Chooses the first entry of the latest picker dialog, then sets up the screen that choice
     * started from that same intent, so its extras arrive.
     */
    Activity pick() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Polls up to 300 times, 100 ms apart, while the text still reads 处理中...; idling lets the
     * worker's posted update land. Success gives the bare output path, and any other text comes
     * back unchanged.
     */
    static String done(View button, TextView result) throws Exception {
        button.performClick();
        for (int i = 0; i < 300 && result.getText().toString().equals("处理中..."); i++) {
            Thread.sleep(100);
            idle(0);
        }
        return result.getText().toString().replace("已保存到：", "");
    }

    /**
     * Merges stderr into stdout and ignores the exit code; ISO_8859_1 maps each byte to one char,
     * so raw pixel bytes can be read with charAt.
     */
    static String ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(args));
        command.add(0, Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
        return new String(new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream().readAllBytes(), ISO_8859_1);
    }

    // the first frame, grey
    static String frame(String video) throws Exception {
        // Grey rawvideo is one byte per pixel, so chars 0 to 63 are the top row of a 64-wide
        // frame; the 64 appended NUL chars keep charAt in range when ffmpeg prints nothing.
        return ffmpeg("-loglevel", "quiet", "-i", video, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-") + new String(new char[64]);
    }

    // The start: the home screen, saved as target/home.png
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {
        @Test
        public void start() throws Exception {
            View root = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
            // About 2.5 s of real and looper time lets background work and posted tasks finish
            // before the screen is drawn into the bitmap.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(100);
                idle(100);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
        }
    }

    @Test
    public void homeShowsTilesAndButtonsAndDevelopingTileToasts() {
        idle(10);
        ViewGroup grid = home.findViewById(R.id.rc_view);
        String labels = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels += ((TextView) grid.getChildAt(i).findViewById(R.id.tv_grid)).getText() + " ";
        }
        for (int id : new int[]{R.id.net_clean_water, R.id.local_clean_water, R.id.add_water, R.id.ll_my_video}) {
            labels += ((TextView) home.findViewById(id)).getText() + " ";
        }
        assertEquals("剪裁尺寸 剪裁时长 MD5转码 视频转GIF 视频旋转 视频变速 视频倒放 去除声音 视频压缩 视频镜像 格式转换 提取声音 修改封面 正在开发中... 网络去水印 本地去水印 添加水印 我的视频 ", labels);
        tap("正在开发中...");
        assertEquals("正在开发中....", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolsSaveTheirResults() throws Exception {
        // 64x48, 1 s with a tone: the left half white, the right half fading in from black
        String input = Environment.getExternalStorageDirectory() + "/DCIM/in.mp4";
        new File(input).getParentFile().mkdirs();
        // lavfi exposes the graph's outputs labelled out0 and out1 as the input's video and audio
        // streams.
        ffmpeg("-f", "lavfi", "-i", "color=white:s=32x48:d=1[l];color=white:s=32x48:d=1,fade=in:0:25[r];[l][r]hstack[out0];sine=d=1[out1]", input);
        tap("视频倒放");
        // Cancelling the picker must start no screen.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(10);
        assertNull(shadowOf(home).getNextStartedActivity());
        tap("本地去水印");
        // Saving without a drawn box must keep the hint text and write nothing to PATH.
        Activity unframed = pick();
        assertEquals("手指框住水印区域，点击右上角下一步即可去除水印", done(unframed.findViewById(R.id.tv_save), unframed.findViewById(R.id.tv_desc)));
        assertEquals(0, new File(MainActivity.PATH).list().length);
        // Each row is a tile label followed by what to type into that editor's fields in order;
        // row t is judged by entry t of the array below.
        String[][] tools = {{"视频倒放"}, {"去除声音"}, {"视频压缩"}, {"视频变速"}, {"视频镜像"}, {"提取声音"}, {"视频转GIF"}, {"视频旋转"}, {"格式转换"},
                {"修改封面"}, {"本地去水印"}, {"MD5转码"}, {"剪裁尺寸", "32", "24"}, {"剪裁时长", "0.2", "0.6"}, {"添加水印", "水印"}, {"剪裁时长", "0.2", ""}};
        for (int t = 0; t < tools.length; t++) {
            tap(tools[t][0]);
            Activity activity = pick();
            View frame = activity.findViewById(R.id.fl_video);
            String out;
            // Every preview screen has fl_video, but only the marker screen reads the drag: a
            // quarter to three quarters of the width at full height marks the middle half.
            if (frame != null) {
                frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, frame.getWidth() / 4f, 0, 0));
                frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, frame.getWidth() * 3 / 4f, frame.getHeight(), 0));
                out = done(activity.findViewById(R.id.tv_save), activity.findViewById(R.id.tv_desc));
            } else {
                // Editor screens stack their fields first, then the button, then the result text;
                // the last row leaves the end field empty, so save stops early.
                ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                for (int i = 1; i < tools[t].length; i++) {
                    ((TextView) layout.getChildAt(i - 1)).setText(tools[t][i]);
                }
                out = done(layout.getChildAt(tools[t].length - 1), (TextView) layout.getChildAt(tools[t].length));
            }
            // With no output file ffmpeg just prints the stream info; row holds the result's first
            // frame in grey.
            String info = ffmpeg("-i", out), row = frame(out);
            // Example checks: reversing starts on the white last frame, so pixel 63 is bright;
            // mirroring moves the black right half left; speeding up halves 1 s; blurring the
            // middle half greys pixel 31; transposing gives 48x64.
            assertTrue(tools[t][0], new boolean[]{row.charAt(63) > 128, !info.contains("Audio"), info.contains("32x24"),
                    info.contains("Duration: 00:00:00.5"), row.charAt(0) < 128, info.contains("Audio: mp3") && !info.contains("Video"),
                    info.contains("Video: gif"), info.contains("48x64"), info.contains("Input #0, avi"), info.contains("attached pic") && info.contains("Duration: 00:00:01"),
                    row.charAt(31) > 30 && row.charAt(31) < 225, out.matches("当前MD5值：\\w{32}") && !out.contains(MD5Utils.getMD5(input)),
                    info.contains("32x24"), info.contains("Duration: 00:00:00.4"), !row.equals(frame(input)),
                    out.isEmpty() && "请输入结束秒数".equals(ShadowToast.getTextOfLatestToast())}[t]);
        }
    }
}
