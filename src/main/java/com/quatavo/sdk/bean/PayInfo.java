/*
 * Parcelable payment order holding game, dealSeq, fee, subject and gameUserServer. writeToParcel
 * and the private Parcel constructor must keep the same field order, or values land in the wrong
 * fields when the object is rebuilt.
 */
package com.quatavo.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付信息
 */
public class PayInfo implements Parcelable {

    private String game;
    private String dealSeq;
    /**
     * fee is a boxed Float and may be null. The parcel code uses writeValue and readValue instead
     * of writeFloat so that a null survives the round trip.
     */
    private Float fee;
    private String subject;
    private String gameUserServer;

    public PayInfo() {
    }

    private PayInfo(Parcel in) {
        game = in.readString();
        dealSeq = in.readString();
        // The cast holds because this slot was written by writeValue from a Float or null.
        fee = (Float) in.readValue(Float.class.getClassLoader());
        subject = in.readString();
        gameUserServer = in.readString();
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getDealSeq() {
        return dealSeq;
    }

    public void setDealSeq(String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public Float getFee() {
        return fee;
    }

    public void setFee(Float fee) {
        this.fee = fee;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGameUserServer() {
        return gameUserServer;
    }

    public void setGameUserServer(String gameUserServer) {
        this.gameUserServer = gameUserServer;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(game);
        dest.writeString(dealSeq);
        dest.writeValue(fee);
        dest.writeString(subject);
        dest.writeString(gameUserServer);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild PayInfo from a Parcel. newArray
     * sizes the arrays used for typed array reads.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
