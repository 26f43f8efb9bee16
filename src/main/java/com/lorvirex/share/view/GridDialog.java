/*
 * Shows an untitled dialog anchored to the bottom of the screen, with a grid of the share
 * platforms that are currently open, and starts a share when a cell is tapped. The constructor
 * turns each platform from BMPlatform.getOpenedShare() into its name in enList. initView builds a
 * grid of at most three columns over that list through GridViewAdapter. onItemClick maps the
 * tapped name back to a platform and passes it, with shareData, to bmShare.doListShare. The order
 * of enList therefore sets both the cells and the lookup by position.
 */
package com.lorvirex.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorvirex.CustomStyle;
import com.lorvirex.common.util.BitmapUtils;
import com.lorvirex.common.util.Util;
import com.lorvirex.share.BMShare;
import com.lorvirex.share.adapter.GridViewAdapter;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;

import java.util.ArrayList;
import java.util.List;

public class GridDialog extends Dialog implements AdapterView.OnItemClickListener {

    protected Context act;
    private BMShare bmShare;
    private ShareData shareData;
    /**
     * Raw list of platform name strings, filled once in the constructor; index i is the grid
     * position that onItemClick receives.
     */
    private ArrayList enList = new ArrayList();
    /**
     * Passed on to CustomStyle and GridViewAdapter to choose the popup styling.
     */
    private String mWindowKey;

    public GridDialog(Context context, BMShare bmShare, ShareData shareData, String mWindowKey) {
        super(context);
        this.act = context;
        this.bmShare = bmShare;
        this.shareData = shareData;
        this.mWindowKey = mWindowKey;

        // The order of getOpenedShare is kept, and any platform without a case falls to default,
        // so it gets no cell.
        List<BMPlatform> platformList = BMPlatform.getOpenedShare();
        for (BMPlatform bmPlatform : platformList) {
            switch (bmPlatform) {
                case PLATFORM_WXSESSION:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXSESSION));
                    break;

                case PLATFORM_WXTIMELINE:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_WXTIMELINE));
                    break;

                case PLATFORM_TENCENTWEIBO:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_TENCENTWEIBO));
                    break;

                case PLATFORM_EMAIL:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_EMAIL));
                    break;

                case PLATFORM_MESSAGE:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MESSAGE));
                    break;

                case PLATFORM_COPYLINK:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_COPYLINK));
                    break;

                case PLATFORM_SINAWEIBO:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_SINAWEIBO));
                    break;

                case PLATFORM_RENN:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_RENN));
                    break;

                case PLATFORM_QQ:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QQ));
                    break;

                case PLATFORM_QZONE:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_QZONE));
                    break;

                case PLATFORM_MORE_SHARE:
                    enList.add(BMPlatform.getPlatformName(BMPlatform.PLATFORM_MORE_SHARE));
                    break;

                default:
                    break;
            }
        }
    }

    private LinearLayout initView() {
        // 主视图Layout
        LinearLayout linearLayout = new LinearLayout(act);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these gaps change in size with screen density.
        layoutParams.setMargins(0, 25, 0, 25);
        linearLayout.setLayoutParams(layoutParams);

        // 圆角背景
        ShapeDrawable shapeDrawable = BitmapUtils.createRoundCornerShapeDrawable(15f, CustomStyle.getSocialPopUpBg(mWindowKey));

        // 添加grid/主体视图
        GridView gridView = new GridView(act);
        // A BitmapDrawable with no bitmap draws nothing, so pressing a cell shows no selector
        // highlight.
        gridView.setSelector(new BitmapDrawable());
        int size = enList.size();
        // Columns are min(size, 3): for example, 2 platforms give 2 columns in one row, and 7 give
        // 3 columns in 3 rows.
        if (size < 3) {
            gridView.setNumColumns(size);
        } else {
            gridView.setNumColumns(3);
        }
        gridView.setBackgroundDrawable(shapeDrawable);
        // The same params object is reused, so the grid also gets full width and the 25px top and
        // bottom margins.
        gridView.setLayoutParams(layoutParams);
        gridView.setPadding(0, 40, 0, 40);
        // The adapter gets the same list object, so cell i shows enList.get(i).
        gridView.setAdapter(new GridViewAdapter(act, enList, mWindowKey));
        gridView.setOnItemClickListener(this);
        linearLayout.addView(gridView);

        return linearLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 无标题窗口
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // before the content is set.
        Window window = getWindow();
        // 主体view显示位置
        window.setGravity(Gravity.BOTTOM);
        // Replacing the default dialog frame with an empty drawable leaves only the rounded grid
        // background visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(initView());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no network the tap is ignored and the dialog stays open.
        if (!Util.isNetworkEnabled(act)) {
            return;
        }

        // This relies on getBMPlatformByName giving back the platform whose getPlatformName
        // produced this string.
        BMPlatform bmPlatform = BMPlatform.getBMPlatformByName((String) enList.get(position));
        bmShare.doListShare(bmPlatform, shareData);
        // The dialog closes only after the share has been handed off.
        dismiss();
    }
}
