// Stand-in for the recorder library's editors (not served here): their shared screen; ffmpeg saves the result beside the input.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.bytedeco.javacpp.Loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseEditActivity extends Activity {
    LinearLayout layout;
    TextView result;

    abstract String[] hints();

    abstract String[] options(String[] values) throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String hint : hints()) {
            EditText field = new EditText(this);
            field.setHint(hint);
            layout.addView(field);
        }
        Button button = new Button(this);
        button.setText("完成");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(button);
        layout.addView(result = new TextView(this));
        setContentView(layout);
    }

    void save() {
        final String[] values = new String[hints().length];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((EditText) layout.getChildAt(i)).getText().toString().trim();
            if (values[i].isEmpty()) {
                Toast.makeText(this, "请输入" + hints()[i], Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final String path = getIntent().getStringExtra("intent_path");
        final String out = path.replaceAll("\\.\\w+$", "_" + System.currentTimeMillis() + ".mp4");
        result.setText("处理中...");
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    List<String> args = new ArrayList<>(Arrays.asList(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-nostdin", "-i", path));
                    args.addAll(Arrays.asList(options(values)));
                    args.add(out);
                    return new ProcessBuilder(args).inheritIO().start().waitFor() == 0;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                result.setText(success ? "已保存到：" + out : "处理失败");
            }
        }.execute();
    }
}
