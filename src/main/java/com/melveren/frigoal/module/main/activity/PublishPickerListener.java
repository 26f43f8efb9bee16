/*
 * Routes the choice from the image-source dialog to the activity's image chooser: 1 takes a photo,
 * 2 picks from the album, and any other value does nothing.
 */
package com.melveren.frigoal.module.main.activity;

import com.melveren.frigoal.common.view.ChoiceCallback;

// 图片选择结果
final class PublishPickerListener implements ChoiceCallback {
    private final PublishTargetActivity activity;

    PublishPickerListener(PublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            case 1: {
                //拍照选图
                activity.imageChooser.takePhoto();
                break;
            }
            case 2: {
                //相册选图
                activity.imageChooser.pickFromAlbum();
                break;
            }
            // Any other index, including 0, is ignored.
            default: {
                break;
            }
        }
    }
}
