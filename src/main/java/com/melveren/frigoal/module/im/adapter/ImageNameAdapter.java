package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;
import com.melveren.frigoal.R;

/**
 * Items are drawable resource names, resolved by name in the app's own package when each row is
 * shown.
 */
public final class ImageNameAdapter extends ArrayAdapter<String>
{
  public ImageNameAdapter(Context paramContext, int paramInt, List<String> paramList)
  {
    // paramInt is ignored. getView inflates its own layout, so the id passed to super is never
    // used for inflation.
    super(paramContext, 1, paramList);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = View.inflate(getContext(), R.layout.row_expression, null);
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.iv_expression);
    String str = getItem(paramInt);
    // A name with no matching drawable resolves to identifier 0.
    localImageView.setImageResource(getContext().getResources().getIdentifier(str, "drawable", getContext().getPackageName()));
    return paramView;
  }
}
