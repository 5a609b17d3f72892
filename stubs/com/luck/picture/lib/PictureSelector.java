// Stand-in for the PictureSelector picker (its served build needs camera libraries that are not served): lists the videos in DCIM
// and Movies on shared storage, each with its name and a thumbnail through the given ImageEngine, and hands back the one chosen.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelector {
    private Activity activity;
    private ImageEngine engine;

    public static PictureSelector create(Activity activity) {
        PictureSelector selector = new PictureSelector();
        selector.activity = activity;
        return selector;
    }

    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<String> videos = new ArrayList<>();
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), videos);
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), videos);
        new AlertDialog.Builder(activity).setAdapter(new ArrayAdapter<String>(activity, android.R.layout.activity_list_item, android.R.id.text1, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(new File(videos.get(position)).getName());
                engine.loadImage(activity, videos.get(position), (ImageView) view.findViewById(android.R.id.icon));
                return view;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(Collections.singletonList(new LocalMedia(videos.get(which))));
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        }).show();
    }

    private static void find(File file, List<String> videos) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                find(child, videos);
            }
        } else if (file.getName().matches("(?i).+\\.(mp4|3gp|mkv|webm|avi|mov)")) {
            videos.add(file.getPath());
        }
    }
}
