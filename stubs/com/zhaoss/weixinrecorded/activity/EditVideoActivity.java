// Stand-in for the recorder library's editor (not served here): lays the text typed in over the video as a picture.
package com.zhaoss.weixinrecorded.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

public class EditVideoActivity extends BaseEditActivity {
    @Override
    String[] hints() {
        return new String[]{"水印文字"};
    }

    @Override
    String[] options(String[] values) throws Exception {
        Paint paint = new Paint();
        paint.setTextSize(32);
        paint.setColor(Color.WHITE);
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(values[0]) + 1, 40, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(values[0], 0, 32, paint);
        File mark = new File(getCacheDir(), "mark.png");
        FileOutputStream stream = new FileOutputStream(mark);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        return new String[]{"-i", mark.getPath(), "-filter_complex", "overlay=W-w:0"};
    }
}
