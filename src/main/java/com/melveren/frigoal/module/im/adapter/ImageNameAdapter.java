/*
 * Shows a list of drawable resource names as images. Each row looks up its name's drawable id in
 * the app package when it is bound.
 */
package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;
import com.melveren.frigoal.R;

public final class ImageNameAdapter extends ArrayAdapter<String>
{
  public ImageNameAdapter(Context context, int resource, List<String> imageNames)
  {
    // resource is ignored. getView inflates its own layout, so the id passed to super is never
    // used for inflation.
    super(context, 1, imageNames);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = View.inflate(getContext(), R.layout.row_expression, null);
    ImageView expressionView = (ImageView)convertView.findViewById(R.id.iv_expression);
    String str = getItem(position);
    // getIdentifier returns 0 when no drawable has that name, so such a row shows no image.
    expressionView.setImageResource(getContext().getResources().getIdentifier(str, "drawable", getContext().getPackageName()));
    return convertView;
  }
}
