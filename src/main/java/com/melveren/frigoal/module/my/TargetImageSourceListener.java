/*
 * Starts the proof image source the user chose. Choice 1 asks imageProveController to take a
 * photo, and choice 2 opens LocalImageListActivity for request code 3 with the current paths.
 * Other choices do nothing.
 */
package com.melveren.frigoal.module.my;

import android.content.Intent;
import android.os.Bundle;

import com.melveren.frigoal.common.view.ChoiceCallback;

import java.util.ArrayList;

final class TargetImageSourceListener implements ChoiceCallback {

    final UpTargetImageProveActivity activity;

    TargetImageSourceListener(UpTargetImageProveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChoice(int choice)
    {
        switch (choice)
        {
            default:
                return;
            case 1:
                this.activity.imageProveController.takePhoto();
                return;
            case 2:
        }
        Intent intent = new Intent(this.activity, LocalImageListActivity.class);
        intent.addFlags(536870912);
        Bundle bundle = new Bundle();
        // A copy is sent, so the activity's own list is untouched, and its last entry is dropped,
        // e.g. [a, b, c] sends [a, b]. A null list is sent as null.
        ArrayList dataList = (this.activity.imagePaths != null) ? new ArrayList(this.activity.imagePaths) : null;
        if ((dataList != null) && (dataList.size() > 0)) {
            dataList.remove(-1 + dataList.size());
        }
        bundle.putStringArrayList("dataList", dataList);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 3);
    }
}
