/*
 * Image-picking screen with a grid of images, which LocalImageLoadTask fills, and a strip of
 * thumbnails for the images already chosen. The finish button label shows the count against a cap
 * of 9. The chosen paths arrive as the "dataList" extra and become imagePaths, which also goes to
 * the grid adapter. Each path gets a thumbnail view kept in selectedViews, so removePath can drop
 * the view and the path together. Pressing system back returns the current imagePaths as
 * "dataList" with result code -1.
 */
package com.melveren.frigoal.module.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.module.my.adapter.ImageGridAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumActivity extends BaseActivity {
    private GridView gridView;
    ProgressBar progressBar;
    LinearLayout thumbnailContainer;
    HorizontalScrollView scrollView;
    ImageGridAdapter adapter;
    ArrayList selectedPaths = new ArrayList();
    /**
     * Maps each chosen path to its thumbnail view in thumbnailContainer; removePath uses it to
     * tell whether a path is chosen.
     */
    HashMap selectedViews = new HashMap();
    /**
     * Chosen image paths. initViews replaces this list with the one from the intent, and
     * onBackPressed returns it.
     */
    ArrayList imagePaths = new ArrayList();
    Picasso picasso;
    Context mContext;
    Button finishButton;
    /**
     * Overwritten in initViews with the "bucketId" extra.
     */
    String bucketId = "";
    private final String jpgType = "image/jpg";
    private final String jpegType = "image/jpeg";
    private final String pngType = "image/png";
    private final String gifType = "image/gif";

    private TextView titleView;
    private TextView rightTextView;

    // Removes a selected image and its thumbnail; returns whether it was selected
    boolean removePath(String path) {
        if (this.selectedViews.containsKey(path)) {
            this.thumbnailContainer.removeView((View) this.selectedViews.get(path));
            this.selectedViews.remove(path);
            // Removes only the first equal entry, because the loop breaks after one removal.
            for (int i = 0; i < this.imagePaths.size(); i++) {
                if (((String) this.imagePaths.get(i)).equals(path)) {
                    this.imagePaths.remove(i);
                    break;
                }
            }
            // The label shows the count left after removal over the fixed cap; for example, 4
            // chosen with one removed gives 完成(3/9).
            finishButton.setText("完成" + "(" + imagePaths.size() + "/"
                    + "9" + ")");
            return true;
        }
        // An unknown path leaves the list, the views and the label untouched.
        return false;
    }

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_album);
        this.mContext = this;
        // Picasso instance reused for every thumbnail load in initViews.
        this.picasso = Picasso.with(this.mContext);
    }

    @Override
    public final void initViews() {
        Bundle bundle = this.getIntent().getExtras();
        // Replaces the empty list created when the field was set up; a missing extra leaves
        // imagePaths null, which the loop below checks for.
        this.imagePaths = ((ArrayList) bundle.getSerializable("dataList"));
        this.bucketId = bundle.getString("bucketId");

        titleView = (TextView) findViewById(R.id.toolbar_title);
        rightTextView = (TextView) findViewById(R.id.toolbar_right);
        rightTextView.setVisibility(View.GONE);
        titleView.setText("选择图片");
        findViewById(R.id.toolbar_back).setOnClickListener(this);


        this.progressBar = ((ProgressBar) this.findViewById(R.id.pb));
        this.progressBar.setVisibility(View.GONE);
        this.gridView = ((GridView) this.findViewById(R.id.gridview));
        this.adapter = new ImageGridAdapter(this, this.selectedPaths,
                this.imagePaths);
        this.gridView.setAdapter(this.adapter);
        // Starts the load task with no arguments, passing this activity to the task's constructor.
        new LocalImageLoadTask(this).execute(new Void[0]);
        this.thumbnailContainer = ((LinearLayout) this
                .findViewById(R.id.thumbnailContainer));
        this.finishButton = ((Button) this
                .findViewById(R.id.i_finished));
        this.scrollView = ((HorizontalScrollView) this
                .findViewById(R.id.horizontal));
        // Builds one thumbnail per preselected path and registers it in selectedViews so
        // removePath can find it later.
        if (imagePaths != null) {
            for (String path : (ArrayList<String>) imagePaths) {
                ImageView view = (ImageView) LayoutInflater.from(
                        this).inflate(R.layout.cell_image_small,
                        this.thumbnailContainer, false);
                this.thumbnailContainer.addView(view);
                this.selectedViews.put(path, view);
                // Loads the file, scaled to the image_width and image_height dimensions, into the
                // inflated view.
                this.picasso.load(new File(path))
                        .resizeDimen(R.dimen.image_width, R.dimen.image_height)
                        .into(view);
                // Clicking a thumbnail goes to AlbumDeleteListener with that thumbnail's path.
                view.setOnClickListener(new AlbumDeleteListener(this, path));
            }
            // For example, 2 preselected paths give 完成(2/9); the label is set only when a list
            // arrived.
            finishButton.setText("完成" + "(" + imagePaths.size() + "/"
                    + "9" + ")");
        }
    }

    @Override
    public final void initData() {
        // Grid selections go to AlbumSelectionListener, and clicks on the finish button go to
        // AlbumDoneClickListener.
        this.adapter.setCheckListener(new AlbumSelectionListener(this));
        this.finishButton.setOnClickListener(new AlbumDoneClickListener(this));
    }

    @Override
    public void onBackPressed()
    {
        // Returns the current list under the same "dataList" key it arrived with; -1 is the value
        // of Activity.RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", imagePaths);
        intent.putExtras(bundle);
        this.setResult(-1, intent);
        this.finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Unlike system back, the toolbar back button finishes without setting a result.
                finish();
                break;

        }

    }
}
