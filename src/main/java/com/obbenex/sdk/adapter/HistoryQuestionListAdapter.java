/*
 * Adapts a list of FeedBackProblem entries to rows for a list view, each built in code as a
 * vertical LinearLayout with a question line above an indented reply line. setList and
 * setShowNextData feed getCount, which shows only the first entry until the flag is set.
 * createView builds a row once and tags it with the four views that change per entry. getView
 * reads that tag back, copies those views into the shared fields, and fills the text and reply
 * icon from the entry at the given position.
 */
package com.obbenex.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cc.sylerel.framework.util.CommonUtils;
import cc.sylerel.framework.util.ResourcesUtil;

import com.obbenex.sdk.bean.FeedBackProblem;

import java.util.List;

public class HistoryQuestionListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied; while it is null getCount returns 0.
	 */
	private List<FeedBackProblem> dataList;
	/**
	 * These view fields are overwritten by every createView and getView call, so they point at
	 * whichever row was built or bound last, not at any fixed row.
	 */
	private ImageView questionIv;
	private TextView questionContentTv;
	private TextView questionDateTv;
	private ImageView feedbackIv;
	private TextView feedbackContentTv;
	private TextView feedbackDateTv;
	/**
	 * Pixel sizes converted once from dp in the constructor and reused for icon sizes and margins
	 * in createView.
	 */
	private int dip_10;
	private int dip_15;
	private int dip_18;
	private int dip_20;

	/**
	 * While false, a list with several entries is cut down to its first entry by getCount.
	 */
	private boolean showNextdata = false;

	public HistoryQuestionListAdapter(Context context) {
		this.context = context;
		dip_10 = CommonUtils.dip2px(context, 10);
		dip_15 = CommonUtils.dip2px(context, 15);
		dip_18 = CommonUtils.dip2px(context, 18);
		dip_20 = CommonUtils.dip2px(context, 20);
	}

	public void setList(List<FeedBackProblem> dataList) {
		this.dataList = dataList;
	}

	public void setShowNextData(boolean showNextdata) {
		this.showNextdata = showNextdata;
	}

	@Override
	public int getCount() {
		if (dataList != null) {
			// With 3 entries and the flag false the count is 1; with the flag true it is 3; with 0
			// or 1 entries the real size is returned either way.
			if (dataList.size() <= 1 || showNextdata) {
				return dataList.size();
			} else {
				return 1;
			}

		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setList replaces the list.
		return dataList != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null)
			convertView = createView();
		// The tag order is fixed by createView: question text, reply icon, reply text, reply date;
		// both places must change together.
		View[] row = (View[]) convertView.getTag();
		questionContentTv = (TextView) row[0];
		feedbackIv = (ImageView) row[1];
		feedbackContentTv = (TextView) row[2];
		feedbackDateTv = (TextView) row[3];

		FeedBackProblem feedBackProblem = dataList.get(position);
		String questDate = "";
		// An empty date, or the literal text "null" in any case, becomes empty text, so the row
		// shows the question followed by two spaces and no date.
		if (!feedBackProblem.getQuestion_date().equals("")
				&& !feedBackProblem.getQuestion_date().equalsIgnoreCase("null")) {
			questDate = feedBackProblem.getQuestion_date();	
		}
		questionContentTv.setText(feedBackProblem.getQuestion()+"  "+questDate);
		// An empty or null reply selects the not-answered icon and a fixed waiting notice;
		// otherwise the answered icon and the reply text are shown.
		if (TextUtils.isEmpty(feedBackProblem.getFeedback())) {
			Drawable drawable_response = ResourcesUtil
					.getDrawable("question_notresponse");
			// The drawable is looked up by name first; if that yields null, the resource id for
			// the same name is set instead. Copying the current background bounds keeps the drawn
			// area when a reused row switches state.
			if (drawable_response != null) {
				if (feedbackIv.getBackground() != null)
					drawable_response.setBounds(feedbackIv.getBackground()
							.getBounds());
				feedbackIv.setBackgroundDrawable(drawable_response);
			} else {
				feedbackIv.setBackgroundResource(ResourcesUtil
						.getDrawableId(context, "question_notresponse"));
			}
			feedbackDateTv.setVisibility(View.GONE);
			feedbackContentTv.setText("你的问题已提交，请耐心等待，如有必要，请联系客服");

		} else {
			Drawable drawable_response = ResourcesUtil
					.getDrawable("question_response");
			if (drawable_response != null) {
				if (feedbackIv.getBackground() != null)
					drawable_response.setBounds(feedbackIv.getBackground()
							.getBounds());
				feedbackIv.setBackgroundDrawable(drawable_response);
			} else {
				feedbackIv.setBackgroundResource(ResourcesUtil.getDrawableId(
						context, "question_response"));
			}
			String feedbackDate="";
			// Same date rule as for the question: for reply "ok" with date "null" the text becomes
			// "ok" plus two spaces.
			if(!TextUtils.isEmpty(feedBackProblem.getFeedback_date())&&!feedBackProblem.getFeedback_date().equalsIgnoreCase("null")){
				feedbackDate=feedBackProblem.getFeedback_date();
			}
			feedbackContentTv.setText(feedBackProblem.getFeedback()+"  "+feedbackDate);
			// Both branches hide the separate date view, since the date is appended to the reply
			// text instead.
			feedbackDateTv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Builds one row in code; the icon, text and date views of both lines are created fresh for
	 * every row.
	 */
	private View createView() {
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams questionLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		questionLayoutParams.topMargin = dip_10;
		LinearLayout llQuestion = new LinearLayout(context);
		LayoutParams ivParams = new LayoutParams(
				dip_18, dip_18);
		questionIv = new ImageView(context);
		questionIv.setImageResource(ResourcesUtil.getDrawableId(context,
				"question"));

		llQuestion.addView(questionIv, ivParams);
		LayoutParams TvParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TvParams.leftMargin = dip_15;
		// Weight 1 lets the text take the width left after the icon and the date view.
		TvParams.weight=1;
		questionContentTv = new TextView(context);
		questionContentTv.setTextSize(14);
		llQuestion.addView(questionContentTv, TvParams);


		LayoutParams dateTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dateTvParams.leftMargin = dip_10;
		questionDateTv = new TextView(context);
		questionDateTv.setTextSize(14);
		// The date view keeps its slot in the layout, but getView never makes it visible.
		questionDateTv.setVisibility(View.GONE);
		llQuestion.addView(questionDateTv, dateTvParams);

		rootLayout.addView(llQuestion, questionLayoutParams);


		LayoutParams feedbackLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		feedbackLayoutParams.topMargin = dip_10;
		// The left margin indents the reply line under the question line.
		feedbackLayoutParams.leftMargin=dip_20;
		LinearLayout llResponse = new LinearLayout(context);
		LayoutParams ivResParams = new LayoutParams(
				dip_18, dip_18);
		feedbackIv = new ImageView(context);
		feedbackIv.setImageResource(ResourcesUtil.getDrawableId(context,
				"question_notresponse"));
		llResponse.addView(feedbackIv, ivResParams);
		TvParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TvParams.leftMargin = dip_15;
		TvParams.weight=1;

		feedbackContentTv = new TextView(context);
		feedbackContentTv.setTextSize(14);
		feedbackContentTv.setTextColor(Color.parseColor("#FF7F00"));
		llResponse.addView(feedbackContentTv, TvParams);


		dateTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dateTvParams.leftMargin = dip_10;
		feedbackDateTv = new TextView(context);
		feedbackDateTv.setTextSize(14);
		feedbackDateTv.setTextColor(Color.parseColor("#FF7F00"));
		feedbackDateTv.setVisibility(View.GONE);
		llResponse.addView(feedbackDateTv, dateTvParams);
		rootLayout.addView(llResponse,
				feedbackLayoutParams);
		// The array order must match the indices that getView reads.
		rootLayout.setTag(new View[] { questionContentTv, feedbackIv, feedbackContentTv, feedbackDateTv });
		return rootLayout;
	}
}
