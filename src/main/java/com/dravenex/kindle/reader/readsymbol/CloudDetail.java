/*
 * Holds one font package entry, with its download id, destination path, source address in
 * akCloudRes, progress percent and its selected and downloaded flags, and makes it Parcelable so
 * it can travel in an Android Parcel.
 */
package com.dravenex.kindle.reader.readsymbol;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudDetail implements Parcelable {
    public int id = 0;
    public String desPath; //文件存储位置
    public String akCloudCont;
    public String akCloudSaier;
    public String akCloudRes;  //字库下载地址
    public String akCloudNum;
    public int percent;  //字库包下载进度
    public int akCloudPosition; //字库item位置信息
    public boolean isChecked;//该字库是否被选中
    //字体是否下载完成
    public boolean isDownload;

    public CloudDetail() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back in the same order;
     * akCloudPosition is not written, so it comes back as 0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.desPath);
        parcel.writeString(this.akCloudCont);
        parcel.writeString(this.akCloudSaier);
        parcel.writeString(this.akCloudRes);
        parcel.writeString(this.akCloudNum);
        parcel.writeInt(this.percent);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
    }

    /**
     * Any change to this read order must be matched in writeToParcel.
     */
    public CloudDetail(Parcel parcel) {
        this.id = parcel.readInt();
        this.desPath = parcel.readString();
        this.akCloudCont = parcel.readString();
        this.akCloudSaier = parcel.readString();
        this.akCloudRes = parcel.readString();
        this.akCloudNum = parcel.readString();
        this.percent = parcel.readInt();
        this.isChecked = parcel.readByte() != (byte) 0;
        this.isDownload = parcel.readByte() != (byte) 0;
    }

    public static final Creator<CloudDetail> CREATOR = new Creator<CloudDetail>() {
        public CloudDetail createFromParcel(Parcel parcel) {
            return new CloudDetail(parcel);
        }

        public CloudDetail[] newArray(int i) {
            return new CloudDetail[i];
        }
    };
}
