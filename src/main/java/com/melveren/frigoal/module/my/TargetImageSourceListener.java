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
        if ((this.activity.imagePaths != null) && (this.activity.imagePaths.size() > 0)) {
            this.activity.imagePaths.remove(-1 + this.activity.imagePaths.size());
        }
        bundle.putStringArrayList("dataList", (ArrayList)this.activity.imagePaths);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 3);
    }
}
