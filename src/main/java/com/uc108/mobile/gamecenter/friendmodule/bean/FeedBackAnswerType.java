/*
 * Maps one feedback category from JSON through Gson's SerializedName keys. Both the category and
 * its nested question type are Serializable, so the whole list can be put in a Bundle or an
 * Intent. The string getters return "" for a missing key. The list getter returns null when the
 * key is absent.
 */
package com.uc108.mobile.gamecenter.friendmodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A question category of the feedback page ("QuestionAndAnswer" entries) with its questions. */
public class FeedBackAnswerType implements Serializable {
    @SerializedName("TypeName")
    private String typeName;
    @SerializedName("QuestionAndAnswerList")
    private List<QuestionAndAnswerListBean> questionAndAnswerList;

    public String getTypeName() { return typeName == null ? "" : typeName; }
    /**
     * May return null when the key is absent.
     */
    public List<QuestionAndAnswerListBean> getQuestionAndAnswerList() { return questionAndAnswerList; }

    public static class QuestionAndAnswerListBean implements Serializable {
        @SerializedName("Question")
        private String question;
        @SerializedName("Answer")
        private String answer;
        @SerializedName("QuestionCode")
        private String questionCode;

        public String getQuestion() { return question == null ? "" : question; }
        public String getAnswer() { return answer == null ? "" : answer; }
        public String getQuestionCode() { return questionCode == null ? "" : questionCode; }
    }
}
