package com.obbenex.sdk.bean;

/**
 * 客服问题及其回复
 */
public class FeedBackProblem {
	private String question;
	private String question_date;
	private String feedback;
	private String feedback_date;

	public FeedBackProblem(String question, String question_date, String feedback, String feedback_date) {
		this.question = question;
		this.question_date = question_date;
		this.feedback = feedback;
		this.feedback_date = feedback_date;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestion_date() {
		return question_date;
	}

	public String getFeedback() {
		return feedback;
	}

	public String getFeedback_date() {
		return feedback_date;
	}
}
