/*
 * Button handler that closes the prompt and opens SetPayPwdActivity from activity2, choosing the
 * entry point by mode.
 */
package com.melveren.frigoal.common.base;

import android.app.Activity;
import android.content.DialogInterface;

import com.melveren.frigoal.common.bean.BankDetail;
import com.melveren.frigoal.module.my.SetPayPwdActivity;

final class SetPayPwdDialogListener implements DialogInterface.OnClickListener{
	final BaseActivity activity ;
	
	private final int  mode  ;
	private final Activity  activity2 ;
	private final String item  ;
	private final String transactionId ;  
	private final int payType  ; 
	private final String msg  ;
	private final BankDetail bankDetail ;
	SetPayPwdDialogListener(BaseActivity activity,int mode,Activity activity2 ,String item ,String transactionId ,int payType,String msg,BankDetail bankDetail){
		this.activity = activity ;
		this.mode = mode ;
		this.activity2 = activity2 ;
		this.item = item ;
		this.transactionId = transactionId ;
		this.payType = payType ;
		this.msg = msg ;
		this.bankDetail = bankDetail ;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
		// Modes 1001 and 1003 start the screen with item; 1002 starts it with bankDetail; any
		// other mode only closes the dialog. For example, mode 1002 sends transactionId, payType,
		// bankDetail and msg.
		if(mode==1001||mode==1003){
			SetPayPwdActivity.startForTarget(activity2 ,item  ,mode, transactionId,payType, msg);
		}else if(mode ==1002){
			SetPayPwdActivity.startForBankDetail(activity2, mode, transactionId, payType, bankDetail, msg);
		}
	}

}
