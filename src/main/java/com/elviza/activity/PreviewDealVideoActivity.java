/*
 * Plays the video named in the intent and, when tv_save is tapped, runs the bundled ffmpeg as a
 * child process to write a processed copy into MainActivity.PATH. save turns type into an option
 * string whose first token is the output suffix, deal builds and runs the command on a new thread,
 * and result gives the success text shown in tv_desc; subclasses override save and result.
 */
package com.elviza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.elviza.R;

import org.bytedeco.javacpp.Loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreviewDealVideoActivity extends Activity {
    // 每种 type 的结果后缀和 ffmpeg 参数
    static final String[] OPTIONS = {".mp4 -vf reverse -af areverse", ".mp4 -c:v copy -an", ".mp4 -vf scale=trunc(iw/4)*2:-2 -b:v 300k",
            ".mp4 -vf setpts=0.5*PTS -af atempo=2.0", ".mp4 -vf hflip", ".mp3 -vn", ".gif -vf fps=10,scale=320:-1", ".mp4 -vf transpose=1"};
    String url;
    /**
     * Values 0 to 7 index OPTIONS; 8 and 9 get their own branches in save.
     */
    int type;
    TextView tv_desc;
    VideoView video_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", -1);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        tv_desc = findViewById(R.id.tv_desc);
        tv_desc.setText(getIntent().getStringExtra("desc"));
        video_view = findViewById(R.id.video_view);
        video_view.setVideoPath(url);
        video_view.start();
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    protected void save() {
        if (type == 8) {
            // Swaps the container by extension: an .mp4 input in any letter case becomes .avi, any
            // other input becomes .mp4, with no further options.
            deal(url.toLowerCase().endsWith(".mp4") ? ".avi" : ".mp4");
        } else if (type == 9) {
            // Copies every stream and adds one PNG still, taken at the current playback position,
            // as the attached cover picture; e.g. at 1500 ms the trim starts at 1.5 s, and
            // end_frame=1 keeps one frame.
            deal(".mp4 -filter_complex [0:v]trim=" + video_view.getCurrentPosition() / 1000f
                    + ",trim=end_frame=1[c] -map 0 -map [c] -c copy -c:v:1 png -disposition:v:1 attached_pic");
        } else {
            deal(OPTIONS[type]);
        }
    }

    // 在子线程运行 ffmpeg，结果保存到 MainActivity.PATH
    void deal(String options) {
        // Split on single spaces, so no option may contain a space; the first token is the output
        // suffix, which the next line removes.
        final List<String> args = new ArrayList<>(Arrays.asList(options.split(" ")));
        final String out = MainActivity.PATH + System.currentTimeMillis() + args.remove(0);
        // Global flags and the input come first so that the caller's options apply to the output;
        // -nostdin keeps ffmpeg from reading the console.
        args.addAll(0, Arrays.asList("-nostdin", "-loglevel", "error", "-i", url));
        args.add(out);
        tv_desc.setText("处理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    // Loader.load, which may unpack the executable, also runs off the UI thread;
                    // an exception or a nonzero exit both give the failure text.
                    args.add(0, Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
                    success = new ProcessBuilder(args).inheritIO().start().waitFor() == 0;
                } catch (Exception ignored) {
                }
                final String text = success ? result(out) : "处理失败";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_desc.setText(text);
                    }
                });
            }
        }).start();
    }

    // 处理成功后显示的文字
    String result(String out) {
        return "已保存到：" + out;
    }
}
