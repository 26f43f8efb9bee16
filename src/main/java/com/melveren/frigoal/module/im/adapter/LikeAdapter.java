/*
 * Fills rows of the tpl_list_my_about layout from MyAbout records, with one difference from the
 * comment list: the content view shows the icon_about_heart_small_packaged drawable and no text.
 * getView reuses or inflates a row and caches its views in a LikeHolder set as the row's tag. It
 * then binds the sender avatar and name, the date, the read badge, and either an extra image or
 * extra text. One Picasso instance and one date formatter serve every row.
 */
package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseListAdapter;
import com.melveren.frigoal.common.bean.MyAbout;
import com.melveren.frigoal.common.utils.AppHelper;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class LikeAdapter extends BaseListAdapter {

    private Picasso picasso;
    /**
     * Two-digit month and day with 24-hour time and no year, in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    public LikeAdapter(Context context) {
        super(context);
        picasso = Picasso.with(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeHolder holder = null;

        // Views are looked up only for a fresh row; on reuse they are taken from the tag.
        if (convertView == null) {
            holder = new LikeHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tpl_list_my_about, null);
            holder.avatar = (XCRoundImageView) convertView
                    .findViewById(R.id.iv_avatar);
            holder.userName = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.tv_date_text);
            holder.extraImage = (ImageView) convertView
                    .findViewById(R.id.iv_extra_image);
            holder.extraText = (TextView) convertView
                    .findViewById(R.id.tv_extra_text);
            holder.readStatus = (TextView) convertView
                    .findViewById(R.id.tv_read_status);
            convertView.setTag(holder);
        } else {
            holder = (LikeHolder) convertView.getTag();
        }

        // A non-MyAbout item makes this cast fail.
        MyAbout about = (MyAbout) items.get(position);

        if (about.getFromUser() != null) {
            AppHelper.loadImageWithMode(about.getFromUser().getIcon(), about
                    .getFromUser().getSex(), holder.avatar, picasso);
            holder.userName.setText(about.getFromUser().getName());
        } else {
            picasso.load(R.drawable.ic_notification_all).into(holder.avatar);
            holder.userName.setText(mContext.getResources().getString(
                    R.string.my_about_default_user_name));
        }

        holder.dateText.setText(dateFormat.format(new Date(about
                .getCreateDate())));

        // The single isReaded flag sets the text, the color and the drawable together.
        holder.readStatus.setText(about.isReaded() ? "已读" : "未读");
        holder.readStatus.setTextColor(about.isReaded() ? 0xffd2d2d2
                : 0xfffe7a7a);
        holder.readStatus
                .setBackgroundResource(about.isReaded() ? R.drawable.icon_tip_gray_packaged
                        : R.drawable.icon_remind_packaged);

        // Clearing the text leaves only the drawable visible in the content view, for every like
        // row.
        holder.content
                .setBackgroundResource(R.drawable.icon_about_heart_small_packaged);
        holder.content.setText("");
        // Null and empty image URLs both take the text branch via TextUtils.isEmpty.
        if (TextUtils.isEmpty(about.getExtraImage())) {
            holder.extraImage.setVisibility(View.GONE);
            holder.extraText.setVisibility(View.VISIBLE);
            holder.extraText.setText(about.getExtraContent());
            // Background, color and gravity are reset on each bind because the view may come from
            // a reused row.
            holder.extraText.setBackgroundColor(0xffeeeded);
            holder.extraText.setTextColor(0xff9e9e9e);
            holder.extraText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            holder.extraImage.setVisibility(View.VISIBLE);
            holder.extraText.setVisibility(View.GONE);
            showExtraImage(holder, about);
        }

        return convertView;
    }

    /**
     * Sets visibility again before AppHelper loads the cropped image with the shared Picasso.
     */
    private void showExtraImage(LikeHolder holder, MyAbout about) {
        holder.extraImage.setVisibility(View.VISIBLE);
        holder.extraText.setVisibility(View.GONE);
        AppHelper.loadCroppedImage(about.getExtraImage(), holder.extraImage,
                picasso);
    }
}
