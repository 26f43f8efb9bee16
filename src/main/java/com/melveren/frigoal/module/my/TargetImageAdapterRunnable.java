/*
 * Rebuilds the proof photo grid: a new PhotoGridAdapter filled from imagePaths replaces the grid's
 * adapter.
 */
package com.melveren.frigoal.module.my;

import com.melveren.frigoal.module.my.adapter.PhotoGridAdapter;

final class TargetImageAdapterRunnable implements Runnable {

  final UpTargetImageProveActivity activity;

  TargetImageAdapterRunnable(UpTargetImageProveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // This creates an adapter and sets it on a view, so it has to run on the main thread.
    this.activity.adapter = new PhotoGridAdapter(this.activity, activity.appLogic);
    this.activity.adapter.appendItems(this.activity.imagePaths);
    this.activity.gridView.setAdapter(this.activity.adapter);
  }
}
