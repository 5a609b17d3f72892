package com.elviza.util;

import android.os.Handler;
import android.os.Looper;

import org.bytedeco.javacpp.Loader;

import java.util.Arrays;
import java.util.List;

/**
 * 在子线程运行 ffmpeg，结果回到主线程
 */
public class FFmpegUtil {
    public interface OnDoneListener {
        void onDone(boolean success);
    }

    public static void run(final OnDoneListener listener, final List<String> args) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    args.addAll(0, Arrays.asList(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-y", "-nostdin", "-loglevel", "error"));
                    success = new ProcessBuilder(args).inheritIO().start().waitFor() == 0;
                } catch (Exception ignored) {
                }
                final boolean done = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDone(done);
                    }
                });
            }
        }).start();
    }
}
