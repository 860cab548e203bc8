/*
 * A payment order record that can be passed between Android components as a Parcel. All eight
 * fields are Strings, amounts included, so fee values keep whatever text the server sent and are
 * never parsed here. writeToParcel writes the fields in one fixed order, and the private Parcel
 * constructor reads them back in that same order. CREATOR is what Android uses to rebuild
 * instances and arrays from a Parcel.
 */
package com.quatavo.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付订单
 */
public class PayResultDataOrder implements Parcelable {

    private String orderId;
    private String fee;
    private String gameName;
    private String finishTime;
    private String subject;
    private String useBalanceFee;
    private String useCouponFee;
    private String useCouponId;

    public PayResultDataOrder() {
    }

    /**
     * The read order must match the write order in writeToParcel exactly. Parcel strings carry no
     * field names, so inserting or swapping one field shifts every value after it into the wrong
     * member.
     */
    private PayResultDataOrder(Parcel in) {
        orderId = in.readString();
        fee = in.readString();
        gameName = in.readString();
        finishTime = in.readString();
        subject = in.readString();
        useBalanceFee = in.readString();
        useCouponFee = in.readString();
        useCouponId = in.readString();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUseBalanceFee() {
        return useBalanceFee;
    }

    public void setUseBalanceFee(String useBalanceFee) {
        this.useBalanceFee = useBalanceFee;
    }

    public String getUseCouponFee() {
        return useCouponFee;
    }

    public void setUseCouponFee(String useCouponFee) {
        this.useCouponFee = useCouponFee;
    }

    public String getUseCouponId() {
        return useCouponId;
    }

    public void setUseCouponId(String useCouponId) {
        this.useCouponId = useCouponId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be appended both here and in the Parcel constructor, at the same
        // position in each.
        dest.writeString(orderId);
        dest.writeString(fee);
        dest.writeString(gameName);
        dest.writeString(finishTime);
        dest.writeString(subject);
        dest.writeString(useBalanceFee);
        dest.writeString(useCouponFee);
        dest.writeString(useCouponId);
    }

    /**
     * Android finds this field by its exact name CREATOR through reflection, so it must stay
     * public, static and named this way.
     */
    public static final Creator<PayResultDataOrder> CREATOR = new Creator<PayResultDataOrder>() {
        @Override
        public PayResultDataOrder createFromParcel(Parcel in) {
            return new PayResultDataOrder(in);
        }

        @Override
        public PayResultDataOrder[] newArray(int size) {
            return new PayResultDataOrder[size];
        }
    };
}
