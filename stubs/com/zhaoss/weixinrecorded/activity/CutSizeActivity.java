// Stand-in for the recorder library's editor (not served here): crops the frame to the size typed in, centred.
package com.zhaoss.weixinrecorded.activity;

public class CutSizeActivity extends BaseEditActivity {
    @Override
    String[] hints() {
        return new String[]{"宽度", "高度"};
    }

    @Override
    String[] options(String[] values) {
        return new String[]{"-vf", "crop=" + values[0] + ":" + values[1]};
    }
}
