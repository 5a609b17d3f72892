/*
 * Builds the home screen: a two-image banner, a scrolling notice, four shortcut views and a grid
 * of tool tiles, each of which opens a video-processing, login or VIP screen. Most actions go
 * through getVideoUrl, which opens the media picker for one video and hands its path to an
 * OnSelectedVideoListener whose callback builds the Intent for the chosen tool. The tile list
 * logoBeans is filled in initParmers and then wrapped by the adapter in onLazyLoad. The grid's
 * click handler dispatches on each tile's visible label, so the labels in initLogoData and the
 * switch cases must match exactly. onLazyLoad uses views that bindView looks up, so bindView has
 * to run first.
 */
package com.elviza.frgment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dqh.basemoudle.imagevideopicker.GlideEngine;
import com.dqh.basemoudle.util.UserUtil;
import com.dqh.basemoudle.wxlogin.LoginTools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.elviza.R;
import com.elviza.activity.CleanWaterActivity;
import com.elviza.activity.CourseActivity;
import com.elviza.activity.LogoAdapter;
import com.elviza.activity.MainActivity;
import com.elviza.activity.OpenVipActivity;
import com.elviza.activity.PreviewDealVideoActivity;
import com.elviza.activity.PreviewMarkerVideoActivity;
import com.elviza.bean.LogoBean;
import com.elviza.util.FileProviderUtils;
import com.elviza.util.GlideImageLoader;
import com.elviza.util.MD5Utils;
import com.elviza.util.ToastUtil;
import com.elviza.views.FiveTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhaoss.weixinrecorded.activity.CutSizeActivity;
import com.zhaoss.weixinrecorded.activity.CutTimeActivity;
import com.zhaoss.weixinrecorded.activity.EditVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the BaseFragment hooks bindView, initParmers, getLayoutId and onLazyLoad; the view
 * fields stay null until bindView assigns them.
 */
public class HomeFragment extends BaseFragment {

    RecyclerView rc_view;
    View net_clean_water;

    /**
     * Backing list for the tool grid, passed to LogoAdapter in onLazyLoad, so it must already be
     * filled by then or the grid starts empty.
     */
    List<LogoBean> logoBeans = new ArrayList<>();
    LogoAdapter logoAdapter;
    String videoUrl;

    View local_clean_water;
    View add_water;
    View ll_my_video;
    /**
     * Trimmed label of the most recently clicked tile, set in the grid click handler and used as
     * the switch key; the initial empty string matches no case.
     */
    String selectMode = "";

    TextView tv_save;

    Banner banner;
    FiveTextView tv_notice;

    @Override
    protected void bindView(View inflate) {
        // Each lookup assumes the id exists in fragment_home; a missing id leaves the field null,
        // and its first use in onLazyLoad throws.
        rc_view = inflate.findViewById(R.id.rc_view);
        net_clean_water = inflate.findViewById(R.id.net_clean_water);
        local_clean_water = inflate.findViewById(R.id.local_clean_water);
        add_water = inflate.findViewById(R.id.add_water);
        ll_my_video = inflate.findViewById(R.id.ll_my_video);
        tv_save = inflate.findViewById(R.id.tv_save);
        banner = inflate.findViewById(R.id.banner);
        tv_notice = inflate.findViewById(R.id.tv_notice);


    }

    /**
     * Rotates every 3000 ms through two local drawables loaded by GlideImageLoader, and routes
     * taps by slide index.
     */
    private void initBanner() {
        //设置图片加载器
        banner.setDelayTime(3000);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.banner01);
        images.add(R.drawable.banner02);
        // The loader and image list are set before start(), which builds the slides from them.
        banner.setImages(images);
        //开始轮播
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position is the zero-based slide index in the order the images were added: 0 is
                // banner01 and opens CourseActivity, 1 is banner02; any other position does
                // nothing.
                if (position == 0) {
                    startActivity(new Intent(getContext(), CourseActivity.class));
                }

                if (position == 1) {
                    // Slide 1 is gated on login: with no logged-in user it calls
                    // LoginTools.wxLogin instead of opening OpenVipActivity.
                    if (!UserUtil.isLogin()) {
                        LoginTools.wxLogin(getContext());
                    } else {
                        startActivity(new Intent(getContext(), OpenVipActivity.class));
                    }
                }
            }
        });


    }


    @Override
    public void initParmers(Bundle bundle) {
        // Only fills the tile list; the list is attached to the grid later, in onLazyLoad.
        initLogoData();

    }

    private void initLogoData() {
        // Clearing first keeps repeated calls from duplicating tiles. Each label here is the exact
        // key the grid click switch compares against, so renaming one without updating its case
        // makes that tile do nothing.
        logoBeans.clear();
        logoBeans.add(new LogoBean(R.drawable.tool_icon_1, "剪裁尺寸"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_2, "剪裁时长"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_13, "MD5转码"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_3, "视频转GIF"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_4, "视频旋转"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_5, "视频变速"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_6, "视频倒放"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_7, "去除声音"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_8, "视频压缩"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_9, "视频镜像"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_14, "格式转换"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_16, "提取声音"));
        logoBeans.add(new LogoBean(R.drawable.tool_icon_18, "修改封面"));
        // The last tile is a placeholder whose case only shows a centred toast.
        logoBeans.add(new LogoBean(R.drawable.kaifa, "正在开发中..."));
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that bindView looks up.
        return R.layout.fragment_home;
    }

    @Override
    protected void onLazyLoad() {
        // Everything that needs bound views is set up here: banner, notice, grid adapter and all
        // click listeners.
        initBanner();
        // getActivity() must be non-null here, because the notice view is given the activity's
        // window manager.
        tv_notice.initScrollTextView(getActivity().getWindowManager(), "此软件永久免费使用，稳定长期更新，有需要的功能可以在应用市场留言哦！", 1.0f);
        tv_notice.starScroll();
        // The adapter is assigned inline so that the item-click listener registered below attaches
        // to this same instance.
        rc_view.setAdapter(logoAdapter = new LogoAdapter(logoBeans));
        net_clean_water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CleanWaterActivity.class));
            }
        });

        /**
         * 本地去水印
         */
        local_clean_water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap itself only opens the picker; the preview screen starts from the
                // callback after a video is chosen.
                getVideoUrl(new OnSelectedVideoListener() {
                    @Override
                    public void onselected(String videoPath) {
                        // PreviewMarkerVideoActivity gets url, title and desc extras here with no
                        // type extra, unlike the MD5 tile, which reuses this screen with type 1.
                        Intent intent = new Intent(getActivity(), PreviewMarkerVideoActivity.class);
                        intent.putExtra("url", videoPath);
                        intent.putExtra("title", "本地去水印");
                        intent.putExtra("desc", "手指框住水印区域，点击右上角下一步即可去除水印");
                        startActivity(intent);
                    }
                });

            }
        });

        /**
         * 添加水印
         */
        add_water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideoUrl(new OnSelectedVideoListener() {
                    @Override
                    public void onselected(String videoPath) {
                        // EditVideoActivity and the other weixinrecorded screens read the path
                        // under intent_path, not under the url key the preview screens use.
                        Intent intent = new Intent(mContext, EditVideoActivity.class);
                        intent.putExtra("intent_path", videoPath);

                        startActivity(intent);


                    }
                });
            }
        });

        /**
         * 我的视频
         */
        ll_my_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not open the picker; it hands a File built from MainActivity.PATH to
                // FileProviderUtils.setIntentDataAndType.
                FileProviderUtils.setIntentDataAndType(getActivity(), new File(MainActivity.PATH));
            }
        });


        logoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label is read back from the clicked item's tv_grid view rather than from
                // logoBeans at that position, so dispatch depends on LogoAdapter writing each
                // bean's text into tv_grid.
                TextView tvGrid = view.findViewById(R.id.tv_grid);
                selectMode = tvGrid.getText().toString().trim();

                // Most cases open PreviewDealVideoActivity and differ only in the type, title and
                // desc extras. Current type mapping: 视频倒放 0, 去除声音 1, 视频压缩 2, 视频变速 3, 视频镜像 4, 提取声音
                // 5, 视频转GIF 6, 视频旋转 7, 格式转换 8, 修改封面 9.
                switch (selectMode) {
                    case "视频倒放":

                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 0);
                                intent.putExtra("title", "视频倒放");
                                intent.putExtra("desc", "点击右上角下一步即可倒放视频");
                                startActivity(intent);
                            }
                        });
                        break;

                    case "视频变速":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 3);
                                intent.putExtra("title", "视频变速");
                                intent.putExtra("desc", "点击右上角下一步即可视频变速");
                                startActivity(intent);
                            }
                        });
                        break;


                    case "视频镜像":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 4);
                                intent.putExtra("title", "视频镜像");
                                intent.putExtra("desc", "点击右上角下一步即可镜像视频");
                                startActivity(intent);
                            }
                        });
                        break;


                    case "视频压缩":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "视频压缩");
                                intent.putExtra("desc", "点击右上角下一步即可压缩视频");
                                startActivity(intent);
                            }
                        });
                        break;


                    case "视频转GIF":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 6);
                                intent.putExtra("title", "视频转GIF");
                                intent.putExtra("desc", "点击右上角下一步即可将视频转为GIF");
                                startActivity(intent);
                            }
                        });


                        break;


                    // Size and duration cutting go to the weixinrecorded activities with
                    // intent_path instead of to the preview screen, so they pass no type, title or
                    // desc.
                    case "剪裁尺寸":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {

                                Intent intent = new Intent(mContext, CutSizeActivity.class);
                                intent.putExtra("intent_path", videoPath);

                                startActivity(intent);

                            }
                        });

                        break;


                    case "剪裁时长":

                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {


                                Intent intent = new Intent(mContext, CutTimeActivity.class);
                                intent.putExtra("intent_path", videoPath);

                                startActivity(intent);
                            }
                        });


                        break;


                    case "格式转换":

                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {

                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 8);
                                // The title differs from the tile label; only the label is used
                                // for matching, so titles can change without affecting dispatch.
                                intent.putExtra("title", "视频转格式");
                                intent.putExtra("desc", "点击下一步即可转格式");
                                startActivity(intent);
                            }
                        });

                        break;


                    // This tile reuses PreviewMarkerVideoActivity rather than the deal screen and
                    // sends type 1 there. Its desc carries the MD5Utils.getMD5 result for the
                    // selected path, computed before the Intent is sent.
                    case "MD5转码":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {

                                Intent intent = new Intent(getActivity(), PreviewMarkerVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 1);
                                intent.putExtra("title", "转换视频MD5");
                                intent.putExtra("desc", "当前MD5值：" + MD5Utils.getMD5(videoPath));
                                startActivity(intent);
                            }
                        });
                        break;


                    case "去除声音":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 1);
                                intent.putExtra("title", "去除声音");
                                intent.putExtra("desc", "点击右上角下一步即可去除声音");
                                startActivity(intent);
                            }
                        });

                        break;


                    case "提取声音":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 5);
                                // As with format conversion, the title sent to the screen differs
                                // from the tile label that selected this case.
                                intent.putExtra("title", "提取音频");
                                intent.putExtra("desc", "点击右上角下一步即可提取音频");
                                startActivity(intent);
                            }
                        });
                        break;


                    case "修改封面":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 9);
                                intent.putExtra("title", "修改封面");
                                intent.putExtra("desc", "点击下一步即可修改封面");
                                startActivity(intent);
                            }
                        });
                        break;


                    // Matches the placeholder tile from initLogoData; no picker opens, and only
                    // the toast is shown.
                    case "正在开发中...":

                        ToastUtil.toastCenter(mContext, "正在开发中....");

                        break;

                    case "视频旋转":
                        getVideoUrl(new OnSelectedVideoListener() {
                            @Override
                            public void onselected(String videoPath) {
                                Intent intent = new Intent(getActivity(), PreviewDealVideoActivity.class);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("type", 7);
                                intent.putExtra("title", "视频旋转");
                                intent.putExtra("desc", "点击右上角下一步即可将视频旋转");
                                startActivity(intent);
                            }
                        });
                        break;


                }
            }
        });
    }

    /**
     * Single-method callback that receives the chosen video's path; each tool supplies its own
     * implementation that turns the path into an Intent.
     */
    public interface OnSelectedVideoListener {
        void onselected(String videoPath);
    }

    /**
     * Opens the PictureSelector gallery filtered to videos, with Glide loading thumbnails, and
     * reports the choice asynchronously through the listener, so this method returns before any
     * video is chosen. getActivity() must be non-null when it is called.
     */
    public void getVideoUrl(OnSelectedVideoListener listener) {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used; with selectionMode(1) the result is
                        // read as a single video. The picker calls onResult only after a
                        // selection, and an empty list here would throw.
                        // On API 29 and above (SDK_INT > 28) the listener receives
                        // getAndroidQToPath instead of getPath. So every downstream screen gets
                        // whichever path this branch picks.
                        listener.onselected(Build.VERSION.SDK_INT > Build.VERSION_CODES.P ?
                                result.get(0).getAndroidQToPath() : result.get(0).getPath());
                    }

                    // Cancelling is silent: the listener is never invoked, so no tool screen opens
                    // and the user stays on the home screen.
                    @Override
                    public void onCancel() {
                    }
                });


    }
}
