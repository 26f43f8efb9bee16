package com.melveren.frigoal.common.view;

/**
 * 字母索引选择回调
 */
public interface AlbumGroupSelectCallback {
    /**
     * Gets the index letter the finger is on, e.g. "A" or "#".
     */
    void onGroupSelected(String key);
}
