/*
 * Shows a paged list of comment notifications (MyAbout items) in a pull-to-refresh list, and lets
 * the user open, delete one or clear them all. initViews resets the static cursor lastItemId, and
 * initData requests a page of 20 from the target service starting after that cursor. Results come
 * back through serviceCallback or serviceSuccess, which pass them to updateList, adjust the
 * refresh mode and switch to the empty view when needed. A pull-up moves the cursor to the last
 * loaded item's id before requesting again. The success path also clears comment red-point
 * preferences and unread badges held by other screens.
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
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshBase.Mode;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.im.adapter.CommentAdapter;
import com.melveren.frigoal.module.main.fragment.ConversationListFragment;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

import java.util.List;

/**
 * Acts as its own click, refresh and service listener, so each request below passes this and its
 * results arrive through the three service methods at the end.
 */
public class CommentMeMsgActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, OnRefreshListener,ServiceListener {
    /**
     * Paging cursor. 0 requests the first page; otherwise it holds the id of the last loaded item.
     * It is static, but set back to 0 whenever the screen is created.
     */
    private static long lastItemId = 0;
    private TextView backButton, rightButton, headerText;
    private PullToRefreshListView listView;
    /**
     * Created by updateList on the first non-empty page; until then it is null.
     */
    private CommentAdapter adapter;

    /** 是否可加载 */
    private boolean canLoadMore() {
        // A full page means another page may exist: 40 items gives 40 % 20 == 0 and returns true,
        // 35 returns false, and 0 returns false so an empty list never offers loading more.
        if (adapter != null) {
            int count = adapter.getCount();
            // 满页时才可能还有更多数据
            if (count != 0 && count % 20 == 0)
                return true;
        }
        return false;
    }

    // 更新listView
    private void updateList(List items, boolean isCover) {
        if (adapter == null) {
            adapter = new CommentAdapter(this);
            adapter.replaceItems(items);
            listView.setAdapter(adapter);
        } else {
            if (isCover) {
                adapter.appendItems(items);
            } else {
                adapter.replaceItems(items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyState(){
        // Acts only on the first page; an empty page after a pull-up, when lastItemId holds a real
        // id, leaves the loaded list on screen.
        if(lastItemId==0){
            listView.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            setLoadingVisible(false);
            setEmptyVisible(true);
            setEmptyText(getString(R.string.privatemsg_empty));
            setEmptyImage(R.drawable.icon_empty_like);
        }
    }
    @Override
    public final void initLayout() {
        setContentView(R.layout.activity_comment_me);
        ActivityUtils.onEvent(this, 10001);
    }

    @Override
    public final void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        rightButton = (TextView) findViewById(R.id.right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getString(R.string.clsall));
        rightButton.setTextColor(getResources().getColor(R.color.main_color_1));
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        headerText = (TextView) findViewById(R.id.header_title);
        headerText.setText(getString(R.string.comment_title));
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        lastItemId = 0;
        setLoadingVisible(true);
    }

    @Override
    public final void initData() {
        // Asks for up to 20 items after lastItemId. This 20 matches the page size canLoadMore
        // tests against, so changing one needs the other changed too.
        appLogic.getContactManager().getTargetService().requestLikeList(6, lastItemId, 20, this);
    }

    @Override
    public final void onPullDownRefresh() {
        // With the cursor cleared, the next result is a first page, and it replaces the list
        // because the view is not loading more.
        lastItemId = 0;
        initData();
    }

    @Override
    public final void onPullUpRefresh() {
        if (adapter != null) {
            if (canLoadMore()) {
                // The cursor becomes the id of the last loaded item; if the last item's id is 981,
                // the next request asks for items after 981.
                lastItemId = ((MyAbout) adapter.getItems().get(adapter.getItems().size() - 1)).getId();
                initData();
            } else {
                // Ends the spinner here, since no request is sent that would end it.
                listView.onRefreshComplete();
            }
        } else {
            listView.onRefreshComplete();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // The dialog stays up until CLEAR_ALL_COMMENTNOTIFICATION succeeds or fails, where
                // dismissDialog closes it.
                showLoadingDialogRes(R.string.clesing);
                appLogic.getContactManager().getTargetService().clearAllCommentNotifications(this);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter indices, so row position 1 maps to the first
        // item.
        MyAbout commentMeMsg = (MyAbout) adapter.getItems().get(position - 1);
        HeTargetDetailActivity.launchWithTargetId(this,commentMeMsg.getRefId()+"", 1);
        // Marks it read on the server; the READ_NOTIFLY success later flags the matching local
        // item.
        appLogic.getContactManager().getTargetService().readNotification(commentMeMsg.getId(), this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MyAbout delMsg = (MyAbout) adapter.getItems().get(position - 1);
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
        dialog.setMessage(getString(R.string.remove_cur_Comment));
        DismissListener noClick = new DismissListener(this);
        DeleteCommentListener yesClick = new DeleteCommentListener(this, delMsg);
        // The positive button carries the cancel label and only dismisses, while the negative
        // button carries the confirm label and gets the item chosen for deletion.
        dialog.setPositiveButton(R.string.dialog_cancer, noClick);
        dialog.setNegativeButton(R.string.clear_dialog_ok, yesClick);
        dialog.show();
        return true;
    }




    @Override
    public void serviceCallback(ActionTypes actionType, int actionId, Object msgList) {
        switch (actionType) {
            case NOTFILYTION:
                listView.onRefreshComplete();
                if (msgList != null) {
                    setLoadingVisible(false);
                    List<MyAbout> items = (List<MyAbout>) msgList;
                    if ((items == null) || (items != null && items.size() == 0)) {
                        showEmptyState();
                    } else {
                        updateList(items, listView.isLoadingMore());
                        // Pull-up stays enabled only while the list holds a whole number of full
                        // pages; otherwise only pull-down refresh is offered.
                        listView.setMode(canLoadMore() ? Mode.BOTH : Mode.PULL_FROM_START);
                    }
                } else {
                    showEmptyState();
                }
                break;
        }

    }

    @Override
    public void serviceSuccess(ActionTypes actionType, Object object, Object msgList) {
        switch (actionType) {
            case NOTFILYTION:
                listView.onRefreshComplete();
                if (msgList != null) {
                    setLoadingVisible(false);
                    List<MyAbout> items = (List<MyAbout>) msgList;
                    if ((items == null) || (items != null && items.size() == 0)) {
                        showEmptyState();
                    } else {
                        // Undoes an earlier empty state, which hid the list.
                        listView.setVisibility(View.VISIBLE);
                        setEmptyVisible(false);
                        PreferenceStore pf = new PreferenceStore();
                        pf.setShowCommentMsgRedPoint(false);
                        // On a first page, the first item's id is stored as the newest comment id seen.
                        if (!listView.isLoadingMore())
                            pf.setNotiflyCommentMaxId(items.get(0).getId());
                        if (ConversationListFragment.commentMeBadge != null)
                            ConversationListFragment.commentMeBadge.setVisibility(View.GONE);
                        // The global unread badge is hidden only once the system, comment and like
                        // red-point flags are all cleared.
                        if ((!pf.isShowSystemMsgRedPoint() && !pf.isShowCommentMsgRedPoint() && !pf.isShowLikeMsgRedPoint()) && MainActivity.unreadBadge != null) {
                            MainActivity.unreadBadge.setVisibility(View.GONE);
                        }
                        updateList(items, listView.isLoadingMore());
                        listView.setMode(canLoadMore() ? Mode.BOTH : Mode.PULL_FROM_START);
                    }
                } else {
                    showEmptyState();
                }
                break;
            case READ_NOTIFLY:
                // The object carries the notification id as text; Long.parseLong throws
                // NumberFormatException if it is not a number.
                long nid = Long.parseLong(object.toString());
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    MyAbout items = (MyAbout) adapter.getItems().get(i);
                    if (items.getId() == nid) {
                        items.setReaded(true);
                        adapter.getItems().set(i, items);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

                break;
            case DEL_NOTIFICATION:
                long delNid = Long.parseLong(object.toString());

                // The index is found first and removed after the loop, so the list is not changed
                // while it is being walked.
                int pos = -1;
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (((MyAbout) adapter.getItems().get(i)).getId() == delNid) {
                        pos = i;
                        break;
                    }
                }
                // Nothing changes when the id is not in the list.
                if (pos >= 0) {
                    adapter.getItems().remove(pos);
                    adapter.notifyDataSetChanged();
                }

                break;
            case CLEAR_ALL_COMMENTNOTIFICATION:
                dismissDialog();
                if (adapter != null) {
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
                getLoginUser();
                // Deletes a locally stored file whose name is built from the save directory and
                // the logged-in member id.
                String filePath = StorageManager.saveDir+"/6_"+getLoginUser().getMemberId()+"_my_like_msg.cry";
                StorageManager.deleteFile(filePath);
                // The cursor is reset so that showEmptyState, which acts only on the first page,
                // shows the empty view.
                lastItemId = 0;
                showEmptyState();
                break;
        }
    }
    @Override
    public void serviceFailure(ActionTypes actionType, Object msg, int requestId) {
        // Failures produce no toast or UI change unless handleErrorCode returns true for the
        // request id.
        if (handleErrorCode(requestId)) {
            switch (actionType) {
                case NOTFILYTION: {
                    // Clears both the screen's loading view and the list spinner so a failed load
                    // leaves nothing waiting.
                    setLoadingVisible(false);
                    listView.onRefreshComplete();
                    ToastUtils.show(msg);
                    break;
                }
                case DEL_NOTIFICATION: {
                    ToastUtils.show(msg);
                    break;
                }
                case CLEAR_ALL_COMMENTNOTIFICATION: {
                    dismissDialog();
                    ToastUtils.show(msg);
                    break;
                }

                default:
                    break;
            }
        }
    }
}
