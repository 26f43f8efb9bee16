/*
 * Runnable that, when run, sizes a grid view from a column count and a cell size captured at
 * construction and gives it fixed 20-pixel left and right margins.
 */
package com.melveren.frigoal.module.targetdetail;

import android.widget.GridView;
import android.widget.LinearLayout;

final class GridLayoutRunnable implements Runnable {
   final HeTargetDetailActivity activity;
   private final int columns;
   private final int cellWidth;
   private final int cellHeight;
   private final GridView grid;

   GridLayoutRunnable(HeTargetDetailActivity activity, int columns, int cellWidth, int cellHeight, GridView grid) {
      this.activity = activity;
      this.columns = columns;
      this.cellWidth = cellWidth;
      this.cellHeight = cellHeight;
      this.grid = grid;
   }

   @Override
   public final void run() {
      // Both width and height are multiplied by the column count, so 3 columns of 100x80 cells
      // give a 300x240 grid.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.columns * this.cellWidth, this.columns * this.cellHeight);
      params.leftMargin = 20;
      params.rightMargin = 20;
      this.grid.setLayoutParams(params);
   }
}
