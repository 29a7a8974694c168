/*
 * Serializable holder for one question-and-answer entry in a circle: the question, its price and
 * coupon, the asking user, its category and tag, the answer, and the viewer's purchase state. It
 * has no logic, and each field has a plain getter and setter. Being Serializable lets it travel
 * whole in an Intent or Bundle extra. Unset object fields stay null, booleans stay false and
 * questionType stays 0.
 */
package com.evdanex.liwei.evdanex.bean;

import java.io.Serializable;

// 心圈中的问答详情
public class CircleQuesAndAnsDetailBean implements Serializable {
    /**
     * Ids, counts and amounts in this class are kept as text, so callers must parse them before
     * comparing or adding.
     */
    private String questionId;// 问题ID
    private String questionTitle;// 问题标题
    private String questionDes;// 问题描述
    /**
     * A primitive boolean, so an entry that was never set reads as not recommended. Its getter is
     * isIs_recommend, following the field name.
     */
    private boolean is_recommend;// 是否是推荐问题
    /**
     * The price and the coupon amount are strings, and no format is checked here, so this class
     * does no arithmetic on them.
     */
    private String total_fee;// 价格
    private String coupon_id;// 优惠券 id
    private String coupon_money;// 优惠券 钱数
    /**
     * Held as a String, so this class neither counts time nor checks it against reply_time.
     */
    private String questionTimer;// 问题计时器
    private String reply_time;// 回答的时间

    private String userId;// 用户的ID
    private String userLogo;// 用户的头像 url
    private String userName;// 用户的名字
    private String userTitle;// 用户的头衔
    /**
     * A String, unlike the int questionType, so it can be shown as is, but any numeric ordering
     * needs parsing first.
     */
    private String reading_number ;// 阅读量

    /**
     * cat_id and tag_id are separate from questionCat and answerTag, and nothing in this class
     * links or checks them against each other.
     */
    private String cat_id;
    private String tag_id;
    private String  questionCat;//问题分类
    
    private String answerId;// 答案ID
    private String answerDuration;// 答案时长
    private String answerMoney;// 答案价格
    private String answerTotal;// 答案的数量
    private String answerTag;// 答案的标签id
    /**
     * This yes-or-no state is stored as a String, not a boolean, so it has no false default and
     * holds whatever value the producer stores.
     */
    private String answerHasPraise;// 本人写的答案是否被赞过

    /**
     * Two independent flags, both false by default. The class does not keep them consistent, so
     * both can be set true at once.
     */
    private boolean questionNeedBuy;// 观察者是否需要购买此问题
    private boolean questionHasBuy;// 观察者是否已经购买此问题

    /**
     * An int that defaults to 0 when unset; this class defines no meaning for any of its values.
     */
    private int questionType;// 问题的类型

    public String getAnswerTag() {
        return answerTag;
    }

    public void setAnswerTag(String answerTag) {
        this.answerTag = answerTag;
    }

    public String getAnswerTotal() {
        return answerTotal;
    }

    public void setAnswerTotal(String answerTotal) {
        this.answerTotal = answerTotal;
    }

    public String getAnswerMoney() {
        return answerMoney;
    }

    public void setAnswerMoney(String answerMoney) {
        this.answerMoney = answerMoney;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerDuration() {
        return answerDuration;
    }

    public void setAnswerDuration(String answerDuration) {
        this.answerDuration = answerDuration;
    }

    public String getQuestionTimer() {
        return questionTimer;
    }

    public void setQuestionTimer(String questionTimer) {
        this.questionTimer = questionTimer;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public boolean isQuestionNeedBuy() {
        return questionNeedBuy;
    }

    public void setQuestionNeedBuy(boolean questionNeedBuy) {
        this.questionNeedBuy = questionNeedBuy;
    }

    public boolean isQuestionHasBuy() {
        return questionHasBuy;
    }

    public void setQuestionHasBuy(boolean questionHasBuy) {
        this.questionHasBuy = questionHasBuy;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionDes() {
        return questionDes;
    }

    public void setQuestionDes(String questionDes) {
        this.questionDes = questionDes;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getAnswerHasPraise() {
        return answerHasPraise;
    }

    public void setAnswerHasPraise(String answerHasPraise) {
        this.answerHasPraise = answerHasPraise;
    }

    public String getReading_number() {
        return reading_number;
    }

    public void setReading_number(String reading_number) {
        this.reading_number = reading_number;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getQuestionCat() {
        return questionCat;
    }

    public void setQuestionCat(String questionCat) {
        this.questionCat = questionCat;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }
}
