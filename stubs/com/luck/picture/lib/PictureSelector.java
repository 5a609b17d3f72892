// Stand-in for the PictureSelector picker (not served here): lists the videos on shared storage with thumbnails.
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

    /**
     * Ignores the mime type, whereas the library limits the gallery to that type.
     */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    /**
     * Ignores the mode, which in the library sets single or multiple choice.
     */
    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    /**
     * Lists only files from three fixed folders, matched by extension, in a plain dialog; the
     * library opens its own picker screen over the media store.
     */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<String> videos = new ArrayList<>();
        for (String dir : new String[]{"DCIM", "DCIM/Camera", "Movies"}) {
            File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().matches("(?i).+\\.(mp4|3gp|mkv|webm|avi|mov)")) {
                    videos.add(files[i].getPath());
                }
            }
        }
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
}
