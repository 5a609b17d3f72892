// Stand-in for the recorder library's editor (not served here): keeps the part between the seconds typed in.
package com.zhaoss.weixinrecorded.activity;

public class CutTimeActivity extends BaseEditActivity {
    @Override
    String[] hints() {
        return new String[]{"开始秒数", "结束秒数"};
    }

    @Override
    String[] options(String[] values) {
        return new String[]{"-ss", values[0], "-to", values[1]};
    }
}
