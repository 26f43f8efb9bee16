/*
 * Shows the signed-in user's like notifications in a pull-to-refresh list, loaded in pages of 20.
 * The service answers `requestLikeList` through `serviceSuccess` or `serviceCallback`, which fill
 * or extend the adapter. `lastMsgId` is the paging cursor: it is reset to 0 for a fresh load and
 * set to the last shown item's id before loading more. Taps, long presses and the clear button
 * each start a service call, and the matching `serviceSuccess` branch then patches the adapter's
 * items in place.
 */
package com.melveren.frigoal.module.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melveren.frigoal.MainActivity;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.MyAbout;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ConfirmDialogBuilder;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.OnRefreshListener;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.im.adapter.LikeAdapter;
import com.melveren.frigoal.module.main.fragment.ConversationListFragment;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

import java.util.List;

public class AtmeLikeMsgActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnRefreshListener, ServiceListener {
    private LikeAdapter adapter;
    private TextView backButton;
    private TextView clearButton;
    private TextView hintView;
    private PullToRefreshListView listView;
    /**
     * Static, but reset whenever the screen is created. 0 means "first page";
     * otherwise it holds the id of the last item already shown.
     */
    private static long lastMsgId = 0L;

    // A non-empty multiple of the page size (20) means more items may be available.
    private boolean hasFullPage() {
        // Example: 40 items gives true, 35 gives false, and 0 gives false, so an empty list never
        // offers paging.
        boolean flag = false;
        if (adapter != null) {
            int i = adapter.getCount();
            if (i != 0 && i % 20 == 0) {
                flag = true;
            }
        }
        return flag;
    }

    private void refreshAdapter(List items, boolean isAPPEND) {
        // The adapter is created on the first page of results and kept; later pages either extend
        // or replace its items.
        if (adapter == null) {
            adapter = new LikeAdapter(this);
            adapter.replaceItems(items);
            listView.setAdapter(adapter);
        } else {
            if (isAPPEND) {
                adapter.appendItems(items);
            } else {
                adapter.replaceItems(items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyState() {
        // The empty view is only shown for a first-page load, so an empty later page leaves the
        // items already shown on screen.
        if (lastMsgId == 0L) {
            clearButton.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            setLoadingVisible(false);
            setEmptyVisible(true);
            setEmptyText(getString(R.string.no_about_msg));
            setEmptyImage(R.drawable.ic_nokeyword);
        }
    }

    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_atme_likemsg);
        ActivityUtils.onEvent(this, 10000);
    }

    @Override
    public final void initViews() {
        backButton = (TextView) findViewById(R.id.backBtn);
        clearButton = (TextView) findViewById(R.id.right_Btn);
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText(getString(R.string.clear_unreaded));
        clearButton.setTextColor(getResources().getColor(R.color.gr));
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.no_data_textview);
        hintView.setText(getString(R.string.loading_data));
        listView = (PullToRefreshListView) findViewById(R.id.atme_msg_Listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The cursor is static, so it is cleared here; otherwise a value left from an earlier
        // visit would make the first request skip items.
        lastMsgId = 0L;

        setLoadingVisible(true);
    }

    @Override
    public final void initData() {
        // The page size of 20 here must match the 20 tested in `hasFullPage`, or the
        // more-available check breaks; the 7 also appears in the cached file name removed on
        // clear.
        appLogic.getContactManager().getTargetService().requestLikeList(7, lastMsgId, 20, this);
    }

    @Override
    public final void onPullDownRefresh() {
        // Pulling down always starts over from the first page.
        lastMsgId = 0L;
        initData();
    }

    @Override
    public final void onPullUpRefresh() {
        if (adapter != null) {
            // Example: with 20 items whose last id is 512, the cursor becomes 512 and the next
            // page is requested; with 13 items, the pull just ends.
            if (hasFullPage()) {
                lastMsgId = ((MyAbout) adapter.getItems().get(adapter.getItems().size() - 1)).getId();
                initData();
            } else {
                listView.onRefreshComplete();
            }
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.right_Btn:
                showLoadingDialogRes(R.string.clear_unreaded_msg);
                // The loading dialog stays up until the `CLEAR_ALL_LIKENOTIFICATION` success or
                // failure branch dismisses it.
                appLogic.getContactManager().getTargetService().clearLikeNotification(this);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is shifted down by one before indexing the items, so position 1 maps to
        // item 0.
        MyAbout msg = (MyAbout) adapter.getItems().get(position - 1);
        // `refId` is turned into a string for the launch, and the notification's own id is then
        // sent to be marked read; `READ_NOTIFLY` updates the row.
        HeTargetDetailActivity.launchWithTargetId(this, msg.getRefId() + "", 1);
        appLogic.getContactManager().getTargetService().readNotification(msg.getId(), this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MyAbout msg = (MyAbout) adapter.getItems().get(position - 1);
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setMessage(getString(R.string.confrim_delete_msg));
        DismissDialogListener cancelListener = new DismissDialogListener(this);
        // The OK listener is given the long-pressed message, so the confirmed delete acts on that
        // item.
        ConfirmDeleteListener okListener = new ConfirmDeleteListener(this, msg);
        builder.setNegativeButton(R.string.cancel, cancelListener);
        builder.setPositiveButton(R.string.confirm, okListener);
        builder.show();
        // Returning true consumes the long press, so `onItemClick` does not also fire.
        return true;
    }

    @Override
    public void serviceCallback(ActionTypes req, int taskid, Object result) {
        switch (req) {
            case NOTFILYTION:
                listView.onRefreshComplete();
                if (result != null) {
                    setLoadingVisible(false);
                    List list = (List) result;
                    // The condition reduces to a non-null, non-empty list.
                    if ((list != null && (list == null || list.size() != 0))) {
                        // listView.isLoadingMore() decides whether the page is appended or replaces the
                        // current items.
                        refreshAdapter(list, listView.isLoadingMore());
                        // Full pages turn on pull-up as well as pull-down; a short page means the
                        // end was reached, so only pull-down stays.
                        listView.setMode(hasFullPage() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        // Unlike `serviceSuccess`, this branch does not make the list visible
                        // again or touch red-point state.
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void serviceFailure(ActionTypes req, Object result, int errorType) {
        // The branches below only run when `handleErrorCode` returns true for this error type.
        if (handleErrorCode(errorType)) {
            switch (req) {
                case NOTFILYTION:
                    setLoadingVisible(false);
                    // The refresh indicator is stopped on failure too; otherwise the pull spinner
                    // would stay stuck.
                    listView.onRefreshComplete();
                    ToastUtils.show(result);
                    break;
                case DEL_NOTIFICATION:
                    ToastUtils.show(result);
                    break;
                case CLEAR_ALL_LIKENOTIFICATION:
                    dismissDialog();
                    // The session's like red-point flag is turned off in this failure branch as
                    // well as on success.
                    sessionState.setShowLikeMsgRedPoint(false);
                    ToastUtils.show(result);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void serviceSuccess(ActionTypes req, Object param, Object result) {
        switch (req) {
            case NOTFILYTION:
                listView.onRefreshComplete();
                if (result != null) {
                    setLoadingVisible(false);
                    List list = (List) result;
                    if ((list == null || (list != null && list.size() == 0))) {
                        showEmptyState();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        setEmptyVisible(false);
                        PreferenceStore preferenceStore = new PreferenceStore();
                        // A non-empty result turns off the stored like red-point flag.
                        preferenceStore.setShowLikeMsgRedPoint(false);
                        // The first item's id of the first page is stored as the like max id.
                        if (lastMsgId == 0L) {
                            // Only the first page sets this, so loading later pages does not move
                            // the stored id.
                            preferenceStore.setNotiflyLikeMaxId(((MyAbout) list.get(0)).getId());
                        }
                        if (ConversationListFragment.atmeLikeBadge != null) {
                            ConversationListFragment.atmeLikeBadge.setVisibility(View.GONE);
                        }
                        // The main unread badge is hidden only if it exists and none of the
                        // system, comment and like red-point flags are still set.
                        if (!(preferenceStore.isShowSystemMsgRedPoint() || preferenceStore.isShowCommentMsgRedPoint() || preferenceStore.isShowLikeMsgRedPoint() || MainActivity.unreadBadge == null)) {
                            MainActivity.unreadBadge.setVisibility(View.GONE);
                        }
                        // This branch shares its append-or-replace and paging-mode steps with
                        // `serviceCallback`.
                        refreshAdapter(list, listView.isLoadingMore());
                        listView.setMode(hasFullPage() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    showEmptyState();
                }
                break;
            case READ_NOTIFLY:
                // `param` carries the notification id as text; it is parsed and matched against
                // each item, and the search stops at the first match.
                long msgId = Long.parseLong(param.toString());
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    MyAbout msg = (MyAbout) adapter.getItems().get(i);
                    if (msg.getId() == msgId) {
                        msg.setReaded(true);
                        // The set writes back the same object, after which the list is redrawn so
                        // that row shows as read.
                        adapter.getItems().set(i, msg);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case DEL_NOTIFICATION:
                long at = Long.parseLong(param.toString());
                // The -1 marks "not found"; if no item has the deleted id, the list is left
                // unchanged.
                int index = -1;
                for (int k = 0; k < adapter.getItems().size(); k++) {
                    if (((MyAbout) adapter.getItems().get(k)).getId() == at) {
                        index = k;
                        break;
                    }
                }
                if (index >= 0) {
                    adapter.getItems().remove(index);
                    adapter.notifyDataSetChanged();
                }
                break;
            case CLEAR_ALL_LIKENOTIFICATION:
                dismissDialog();
                sessionState.setShowLikeMsgRedPoint(false);
                // The adapter's item list is emptied in place and redrawn, instead of reloading
                // from the service.
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
                getLoginUser();
                // Drop this user's cached like-message list.
                StorageManager.deleteFile(StorageManager.saveDir + "/7_" + getLoginUser().getMemberId()
                        + "_my_like_msg.cry");
                // The cursor is reset so the empty view appears and later loads start from the
                // first page.
                lastMsgId = 0L;
                // Because the cursor was just reset to 0, this call does hide the list and the
                // clear button and shows the empty view.
                showEmptyState();
                break;
            default:
                break;
        }
    }
}
