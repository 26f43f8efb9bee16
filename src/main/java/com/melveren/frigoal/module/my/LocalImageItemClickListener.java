/*
 * Opening a bucket from the local image list starts AlbumActivity for request code 3. It passes
 * the current selection as "dataList" and the bucket item's title as "bucketId".
 */
package com.melveren.frigoal.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melveren.frigoal.common.bean.ShareInfo;

final class LocalImageItemClickListener implements AdapterView.OnItemClickListener {
    final LocalImageListActivity activity;

    LocalImageItemClickListener(LocalImageListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ShareInfo shareInfo = (ShareInfo)this.activity.localImages.get(position);
        Intent intent = new Intent(this.activity.mContext, AlbumActivity.class);
        // The value is Intent.FLAG_ACTIVITY_SINGLE_TOP, so no second copy is stacked when
        // AlbumActivity is already on top.
        intent.addFlags(536870912);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", this.activity.selectedImages);
        // The item's title is what gets sent as the bucket id.
        bundle.putString("bucketId", shareInfo.getTitle());
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 3);
    }
}
