// A stand-in for the MagicWindow-like marketing SDK (its campaign image view), written for this
// project. A plain ImageView; binding a campaign key only stores it.
package com.lorvirex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MWImageView extends ImageView {
    private String eventKey;

    public MWImageView(Context context) {
        super(context);
    }

    public MWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MWImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindEvent(String key) {
        eventKey = key;
    }

    public String getEventKey() {
        return eventKey;
    }
}
