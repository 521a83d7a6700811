/*
 * Holds one membership plan entry: an id, an int type code, descriptive strings, an int duration
 * and times, discounted and original prices as doubles, and a selection flag. Accessors store and
 * return values with no range checks.
 */
package com.tellalin.sugar.entity.member;

public class MemberListBean {

    private String id;
    private int memberTypeCode;
    private String desc;
    private String durationDesc;
    private String timesDesc;
    private int duration;
    private int times;
    /**
     * Prices are doubles, so a value such as 0.1 is held in binary floating point, and sums or
     * exact equality tests can be off by a tiny amount; round before display or comparison.
     */
    private double priceDisc;
    private double priceOrig;
    /**
     * selection is read through getSelection, not isSelection, and stays false until set.
     */
    private boolean selection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(int memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getTimesDesc() {
        return timesDesc;
    }

    public void setTimesDesc(String timesDesc) {
        this.timesDesc = timesDesc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public double getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(double priceDisc) {
        this.priceDisc = priceDisc;
    }

    public double getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(double priceOrig) {
        this.priceOrig = priceOrig;
    }

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
