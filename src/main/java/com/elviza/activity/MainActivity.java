/*
 * Entry screen: it makes sure the PATH folder for processed results exists, then shows
 * HomeFragment filling the content area.
 */
package com.elviza.activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.elviza.frgment.HomeFragment;

import java.io.File;

public class MainActivity extends FragmentActivity {
    // 处理结果保存的文件夹
    public static final String PATH = Environment.getExternalStorageDirectory() + "/elviza/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new File(PATH).mkdirs();
        // Only on a fresh start; after recreation the restored fragment is already there, and
        // adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
