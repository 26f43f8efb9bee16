/*
 * Shows the user's withdrawal accounts in a pull-to-refresh list, in a mode picked by the "type"
 * extra that start passes in. initViews sets the title and the item listener for that mode, and
 * the action button opens a dialog of account types. Each onResume calls initData, which asks the
 * target service for the account list with this activity as listener. serviceSuccess then fills or
 * updates the adapter for GET_BANK_LIST, removes the deleted row for DEL_BANK, and switches
 * between the content layout and the empty image.
 */
package com.melveren.frigoal.module.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.common.view.ChoiceDialog;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.module.my.adapter.BankCardAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 添加银行卡与提现记账号列表
 */
public class OutMyMoneyActivity extends BaseActivity implements ServiceListener {

    private PullToRefreshListView listView;
    /**
     * Stays null until the first GET_BANK_LIST success with a non-null result, and the DEL_BANK
     * branch of serviceSuccess reads it without a check, so deletion relies on the list having
     * loaded first.
     */
    BankCardAdapter adapter;
    private TextView titleView, backView, actionView;
    private RelativeLayout contentLayout;
    private ImageView emptyImage;

    private final int modeAdd = 1;
    private final int modeList = 2;

    String type = "add";

    @Override
    public final void initLayout() {

        setContentView(R.layout.activity_bank_card_layout);
    }

    /**
     * A type of "add" opens the management mode with long-click on rows; any other value opens the
     * list mode with plain item clicks.
     */
    public static void start(Activity context, String type) {
        Intent intent = new Intent(context, OutMyMoneyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public final void initViews() {

        // A missing extra gives null here, which replaces the "add" default.
        type = getIntent().getStringExtra("type");

        backView = (TextView) this.findViewById(R.id.text_view_back);
        titleView = (TextView) this.findViewById(R.id.text_view_title);
        actionView = (TextView) this.findViewById(R.id.text_view_action);

        emptyImage = (ImageView) this
                .findViewById(R.id.adapter_item_image_empty);
        contentLayout = (RelativeLayout) this
                .findViewById(R.id.layout_card_content);
        backView.setOnClickListener(this);
        listView = (PullToRefreshListView) this.findViewById(R.id.my_listview);

        // Calling equals on the literal keeps a null type from throwing; null falls through to the
        // list mode.
        if ("add".equals(type)) {
            titleView.setText("账号管理");
            actionView.setVisibility(View.VISIBLE);
            actionView
                    .setBackgroundResource(R.drawable.addview_common_img_selector);
            actionView.setOnClickListener(this);
            listView.setOnItemLongClickListener(new BankCardLongClickListener(
                    this));

        } else {
            titleView.setText("账号列表");
            actionView.setVisibility(View.VISIBLE);
            actionView
                    .setBackgroundResource(R.drawable.addview_common_img_selector);
            actionView.setOnClickListener(this);
            listView.setOnItemClickListener(new BankCardItemClickListener(this));
        }

    }

    @Override
    public final void initData() {

        // Runs on every onResume, so the account list is asked for again each time this activity
        // comes back to the foreground.
        appLogic.getContactManager().getTargetService().requestBankList(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.text_view_back:
                finish();
                break;
            case R.id.text_view_action:
                // The LinkedHashMap keeps insertion order for the dialog; it holds a single choice
                // mapped to 1, which WithdrawCardTypeListener receives.
                LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
                items.put("支付宝", 1);

                ChoiceDialog dialog = new ChoiceDialog(OutMyMoneyActivity.this);
                dialog.setChoices(items, new WithdrawCardTypeListener(this));
                dialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void serviceCallback(ActionTypes type, int position, Object result) {

    }

    @Override
    public void serviceFailure(ActionTypes type, Object reason, int position) {

        // Failures that handleErrorCode rejects for this position are ignored, and the loading
        // dialog stays up.
        if (!handleErrorCode(position)) {
            return;
        }

        switch (type) {
            case DEL_BANK:
                // Only deletion failures close the loading dialog and show the reason, so a failed
                // list request leaves the previous rows on screen.
                dismissDialog();
                ToastUtils.show(reason);
                break;
            default:
                break;
        }
    }

    @Override
    public void serviceSuccess(ActionTypes type, Object arg, Object result) {

        switch (type) {
            case DEL_BANK:
                dismissDialog();
                // arg carries the deleted account's id, which is parsed to a long and compared
                // with each row's id. The loop stops at the first match, so only one row goes even
                // if ids repeat. A non-numeric arg throws NumberFormatException.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (((BankDetail) adapter.getItems().get(i)).getId() == Long.parseLong(arg
                            .toString())) {
                        adapter.getItems().remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                // Removing the last row hides the list and shows the empty image, the same state
                // as an empty GET_BANK_LIST result.
                if (adapter.getItems().size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                break;

            case GET_BANK_LIST:// 获取银行卡列表

                // A null result leaves the rows and the visibility of both views unchanged.
                if (result != null) {

                    List<BankDetail> li = (List<BankDetail>) result;
                    // While the list view reports it is loading more, the new page is appended;
                    // otherwise it replaces the current rows.
                    boolean isHeaderRefresh = listView.isLoadingMore();

                    if (li != null && li.size() > 0) {

                        contentLayout.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.GONE);

                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);

                    }

                    // The first successful load creates and attaches the adapter, and later loads
                    // reuse it. For example, with 3 rows shown, a resume that returns the same 3
                    // while not loading more replaces them, so 3 rows remain rather than 6.
                    if (adapter == null) {
                        adapter = new BankCardAdapter(this);
                        adapter.replaceItems(li);
                        listView.setAdapter(adapter);
                    } else {
                        if (isHeaderRefresh)
                            adapter.appendItems(li);
                        else
                            adapter.replaceItems(li);
                        adapter.notifyDataSetChanged();

                    }
                }
                break;
            default:
                break;
        }

    }

}
