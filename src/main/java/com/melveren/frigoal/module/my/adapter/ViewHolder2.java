/*
 * Caches the child views of one list row so they are looked up once when the row is inflated.
 * getView stores it as the row's tag and reads it back for recycled rows. Its package-private
 * fields are assigned directly by CollectTargetAdapter.
 */
package com.melveren.frigoal.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.frigoal.common.view.XCRoundImageView;

final class ViewHolder2 {

	/**
	 * 用户头像
	 */
	XCRoundImageView publisherIcon;

	/**
	 * 用户name
	 */
	TextView publisherName;

	/**
	 * 发布时间
	 */
	TextView publishTime;

	/**
	 * 押金
	 */
	TextView deposit;

	/**
	 * 目标图片
	 */
	ImageView targetImage;
	
	
	/**
	 * 状态
	 */
	TextView targetStatus;


	/**
	 * 内容
	 */
	TextView description;

	/**
	 * 回复列表
	 */
	LinearLayout commentsLayout;

	/**
	 * 未开始
	 */
	TextView statusPreStart;

	/**
	 * 进行中
	 */
	TextView statusUnderWay;

	/**
	 * 已结束
	 */
	TextView statusFinished;

	/**
	 * 审核未通过
	 */
	TextView publishStatus;

	/**
	 * 赞按钮
	 */
	ImageView likeIcon;

	/**
	 * 已放弃
	 */
	TextView statusGivingUp;

	/**
	 * 已破产
	 */
	TextView statusBankrupt;

	/**
	 * 审核中
	 */
	TextView statusInReview;

	/**
	 * 虚线左部数字logo
	 */
	LinearLayout labelDotLayout;
	

	/**
	 * 赞数量容器
	 */
	LinearLayout likesContainer;

	/**
	 * 虚线与赞中间空白
	 */
	View likeSpacer;
}
