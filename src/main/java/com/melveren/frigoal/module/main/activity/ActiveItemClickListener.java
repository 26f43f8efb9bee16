/*
 * Opens the detail screen for a tapped row of the history list; the row's item is read back from
 * the adapter and its active object is passed on as the "active" extra.
 */
package com.melveren.frigoal.module.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ActiveItemClickListener implements AdapterView.OnItemClickListener {

    private final HistoryActiveListActivity activity;

    ActiveItemClickListener(HistoryActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActiveDetailActivity.class);
        // The cast needs the item at this position to be an ActiveOrMo, otherwise a
        // ClassCastException is thrown.
        intent.putExtra("active", ((com.melveren.frigoal.common.bean.ActiveOrMo) parent.getItemAtPosition(position)).getActive());
        activity.startActivity(intent);
    }
}
