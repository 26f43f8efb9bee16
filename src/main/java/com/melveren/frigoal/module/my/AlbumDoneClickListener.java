/*
 * Returns the album screen's selected image paths to its caller as a result and then closes the
 * screen.
 */
package com.melveren.frigoal.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AlbumDoneClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumDoneClickListener(AlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(this.activity.mContext, LocalImageListActivity.class);
        // The value is Intent.FLAG_ACTIVITY_CLEAR_TOP; the intent is handed to setResult rather
        // than started.
        intent.addFlags(67108864);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", this.activity.imagePaths);
        intent.putExtras(bundle);
        // -1 is RESULT_OK, so the caller's onActivityResult receives the "dataList" paths before
        // finish() closes the album.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
