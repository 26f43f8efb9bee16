/*
 * Fills rows of the tpl_list_my_about layout from MyAbout records and picks the look of the
 * content and extra area from each record's type. getView reuses or inflates a row, with its views
 * cached in a NotificationHolder tag. It binds the sender avatar and name, the date and the read
 * badge as the other two adapters do, then branches on getType. Most types show the content text
 * and then either a cropped extra image, through showExtraImage, or the extra content as text.
 * Type 9 builds its text from two string resources instead. One Picasso instance and one date
 * formatter serve all rows.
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

public final class NotificationAdapter extends BaseListAdapter {

    /**
     * Shared loader from Picasso.with, reused for avatars, the default icon and extra images.
     */
    private Picasso picasso;
    /**
     * Two-digit month and day plus 24-hour time, no year, in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    public NotificationAdapter(Context context) {
        super(context);
        // Picasso.with returns the library's shared instance, so several adapters share one
        // loader.
        picasso = Picasso.with(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationHolder holder = null;

        // Only a fresh row is inflated and searched; its views go into the holder that is set as
        // the tag.
        if (convertView == null) {
            holder = new NotificationHolder(this);
            // With a null root the row comes back unattached, and the ListView adds it after
            // getView returns.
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
            // Recycled rows keep the previous item's state, so each branch below must set every
            // property it relies on.
            holder = (NotificationHolder) convertView.getTag();
        }

        // The list must hold only MyAbout objects; anything else fails this cast.
        MyAbout myAbout = (MyAbout) items.get(position);

        if (myAbout.getFromUser() != null) {
            AppHelper.loadImageWithMode(myAbout.getFromUser().getIcon(), myAbout
                    .getFromUser().getSex(), holder.avatar, picasso);
            holder.userName.setText(myAbout.getFromUser().getName());
        } else {
            picasso.load(R.drawable.ic_notification_all).into(holder.avatar);
            holder.userName.setText(mContext.getResources().getString(
                    R.string.my_about_default_user_name));
        }

        holder.dateText.setText(dateFormat
                .format(new Date(myAbout.getCreateDate())));

        // One isReaded test sets the label, its color and the badge drawable, so the three always
        // agree.
        holder.readStatus.setText(myAbout.isReaded() ? "已读" : "未读");
        holder.readStatus
                .setTextColor(myAbout.isReaded() ? 0xffd2d2d2 : 0xfffe7a7a);
        holder.readStatus
                .setBackgroundResource(myAbout.isReaded() ? R.drawable.icon_tip_gray_packaged
                        : R.drawable.icon_remind_packaged);

        // Types 1, 2, 8 and 16 show a colored label; the rest show the extra text or image
        switch (myAbout.getType()) {
            // Types 1 and 2 share this branch; the label colors come from the RedTheme and White
            // color resources rather than fixed values.
            case 1:
            case 2:
                // Resource id 0 removes any background from the content view.
                holder.content.setBackgroundResource(0);
                // These types still show the record's own content text above the label.
                holder.content.setText(myAbout.getContent());
                // The image is hidden even when the record has an extra image URL, since this
                // branch never reads getExtraImage.
                holder.extraImage.setVisibility(View.GONE);
                holder.extraText.setVisibility(View.VISIBLE);
                holder.extraText
                        .setBackgroundColor(mContext.getResources().getColor(
                                R.color.RedTheme));
                // The label is the receive_invitation_packet string, independent of
                // getExtraContent.
                holder.extraText.setText(mContext.getResources().getString(
                        R.string.receive_invitation_packet));
                holder.extraText.setTextColor(mContext.getResources()
                        .getColor(R.color.White));
                // Centered gravity here is undone by the text branches of the other types, which
                // set gravity again on every bind.
                holder.extraText.setGravity(Gravity.CENTER);
                break;
            // Type 3 is the shared path: the content text, then the extra image if getExtraImage
            // is non-empty, else the extra content with fixed ARGB colors.
            case 3:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                // TextUtils.isEmpty sends both a null and an empty URL to the text branch.
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    // A null extra content displays as empty text, since TextView treats null as
                    // an empty string.
                    holder.extraText.setText(myAbout.getExtraContent());
                    // Colors and gravity are set on each bind because a reused row may still carry
                    // the centered label style of types 1, 2, 8 or 16.
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 4 binds exactly as type 3 does.
            case 4:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 5 also follows the type 3 path.
            case 5:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 8 ignores getExtraContent and getExtraImage and shows the about_translate
            // string on a fixed ARGB background.
            case 8:
                holder.extraImage.setVisibility(View.GONE);
                holder.extraText.setVisibility(View.VISIBLE);
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                holder.extraText.setBackgroundColor(0xff7ecef4);
                holder.extraText.setText(mContext.getResources().getString(
                        R.string.about_translate));
                // White text comes from the color resource, as in types 1 and 2.
                holder.extraText.setTextColor(mContext.getResources()
                        .getColor(R.color.White));
                holder.extraText.setGravity(Gravity.CENTER);
                break;
            // Type 9 never shows getContent; the content string only selects which of two format
            // resources is used.
            case 9:
                holder.content.setBackgroundResource(0);
                String content = myAbout.getContent();
                // This null check repeats the one for the name view, so a missing sender does not
                // throw here.
                String fromName = myAbout.getFromUser() != null ? myAbout.getFromUser().getName()
                        : mContext.getResources().getString(R.string.my_about_default_user_name);
                // The comparison is exact and null-safe: content "true" picks the first resource,
                // while "TRUE", "false" or null pick the later one.
                if ("true".equals(content)) {
                    // The sender's name fills the format string. Without a sender, the default
                    // name string is used, as in the name view above.
                    holder.content.setText(String.format(
                            mContext.getResources().getString(
                                    R.string.about_humsome_friend_first),
                            fromName));
                } else {
                    // The same sender name fills this second format resource.
                    holder.content.setText(String.format(
                            mContext.getResources().getString(
                                    R.string.about_humsome_friend_later),
                            fromName));
                }
                // The extra area follows the same image-or-text rule as type 3.
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 10 repeats the type 3 path.
            case 10:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 11 matches type 3, except that its image branch skips the visibility calls.
            case 11:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    // This works because showExtraImage shows the image and hides the text itself;
                    // without that, a reused row could show both or neither.
                    showExtraImage(holder, myAbout);
                }
                break;
            // Types 12 and 13 share one branch that is identical to type 3.
            case 12:
            case 13:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 14 takes the type 3 path.
            case 14:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 15 takes the type 3 path.
            case 15:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 16 matches type 8 in layout but uses the about_translate_candle string and a
            // different fixed background color.
            case 16:
                holder.extraImage.setVisibility(View.GONE);
                holder.extraText.setVisibility(View.VISIBLE);
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                holder.extraText.setBackgroundColor(0xfffe93bc);
                holder.extraText.setText(mContext.getResources().getString(
                        R.string.about_translate_candle));
                holder.extraText.setTextColor(mContext.getResources()
                        .getColor(R.color.White));
                // Centered like types 1, 2 and 8; the text branches restore left alignment when
                // this row is reused.
                holder.extraText.setGravity(Gravity.CENTER);
                break;
            // Types 17 through 23 each repeat the type 3 binding in their own case.
            case 17:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 18 binds as type 3.
            case 18:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 19 binds as type 3.
            case 19:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 20 binds as type 3.
            case 20:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 21 binds as type 3.
            case 21:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 22 binds as type 3.
            case 22:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Type 23 is the highest listed value; anything above it reaches default.
            case 23:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
            // Default catches types 6 and 7, zero, negatives and anything above 23, and binds them
            // like type 3.
            default:
                holder.content.setBackgroundResource(0);
                holder.content.setText(myAbout.getContent());
                // It uses the same null-or-empty test as the listed types, so unknown types can
                // still show an image.
                if (TextUtils.isEmpty(myAbout.getExtraImage())) {
                    holder.extraImage.setVisibility(View.GONE);
                    holder.extraText.setVisibility(View.VISIBLE);
                    holder.extraText.setText(myAbout.getExtraContent());
                    holder.extraText.setBackgroundColor(0xffeeeded);
                    holder.extraText.setTextColor(0xff9e9e9e);
                    holder.extraText.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);
                } else {
                    holder.extraImage.setVisibility(View.VISIBLE);
                    holder.extraText.setVisibility(View.GONE);
                    showExtraImage(holder, myAbout);
                }
                break;
        }

        // Every branch, default included, leaves exactly one of extraImage and extraText visible
        // before the row is returned.
        return convertView;
    }

    /**
     * Sets both visibilities before AppHelper loads the cropped image with the shared Picasso, so
     * callers need not.
     */
    private void showExtraImage(NotificationHolder holder, MyAbout about) {
        holder.extraImage.setVisibility(View.VISIBLE);
        holder.extraText.setVisibility(View.GONE);
        AppHelper.loadCroppedImage(about.getExtraImage(), holder.extraImage,
                picasso);
    }
}
