/*
 * Reports each album image toggle with its checkbox, its path and the new checked state.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.CheckBox;

public interface AlbumItemCheckListener
{
    void onItemChecked(final CheckBox checkBox, final String path, final boolean checked);
}
