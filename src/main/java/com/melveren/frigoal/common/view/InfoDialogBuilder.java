package com.melveren.frigoal.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;

public final class InfoDialogBuilder {

    InfoDialog dialog;
    Button positiveButton;
    Button negativeButton;
    Message positiveMessage;
    Message negativeMessage;
    private TextView messageView;

    private Context mContext;
    private boolean mCancelable = true;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private View contentView;
    private View customView;
    private int mLayout = 0;
    Handler mHandler;
    View.OnClickListener buttonClickListener = new InfoClickListener(InfoDialogBuilder.this);

    public InfoDialogBuilder(Context context) {
        mContext = context;
    }

    private void setButtonMessage(int whichButton, DialogInterface.OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public InfoDialog create() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(mLayout == 0 ? R.layout.layout_info_dialog : mLayout, null);

        if (view == null) {
            return null;
        } else {
            contentView = view;
        }

        //初始化
        messageView = (TextView)contentView.findViewById(R.id.tv_info_content);
        if (!TextUtils.isEmpty(message)) {
            TextView tv = (TextView)contentView.findViewById(R.id.tv_title);
            tv.setText(message);
        } else {
            contentView.findViewById(R.id.md_title_container).setVisibility(View.GONE);
        }

        positiveButton = (Button)contentView.findViewById(R.id.btn_right);
        positiveButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
        }

        negativeButton = (Button)contentView.findViewById(R.id.btn_left);
        negativeButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
        }

        if (customView != null) {
            ((LinearLayout)contentView.findViewById(R.id.md_title_container)).removeAllViews();
            contentView.findViewById(R.id.md_title_container).setVisibility(View.GONE);
        }

        dialog = new InfoDialog(mContext, R.style.MyCustomDialog);
        dialog.setContentView(contentView);

        dialog.setCancelable(mCancelable);

        mHandler = new ConfirmDialogHandler(dialog);

        setButtonMessage(DialogInterface.BUTTON_POSITIVE, positiveListener, positiveMessage);
        setButtonMessage(DialogInterface.BUTTON_NEGATIVE, negativeListener, negativeMessage);

        if(onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }

        return dialog;
    }

    public InfoDialogBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        this.positiveText = mContext.getString(textId);
        this.positiveListener = listener;

        return this;
    }

    public InfoDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InfoDialogBuilder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        this.negativeText = mContext.getString(textId);
        this.negativeListener = listener;

        return this;
    }
    
    public String getMessageText () {
    	return this.messageView.getText().toString();
    }

}
