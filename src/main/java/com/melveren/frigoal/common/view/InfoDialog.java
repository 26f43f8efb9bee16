package com.melveren.frigoal.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.melveren.frigoal.R;

public final class InfoDialog extends Dialog {

    public InfoDialog(Context context, int theme) {
        super(context, R.style.MyCustomDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
