package com.melveren.frigoal.common.view;

import android.app.Dialog;
import android.os.Bundle;

public final class BaseDialog extends Dialog {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected BaseDialog() {
        super(null);
    }


}
