/*
 * Holds one chapter-saving job's book details, chapter range, date and progress counters, and
 * flattens them to a Parcel field by field. setSaveCount derives the right flag from the count,
 * and successCountAdd counts chapters as they are saved. equals and hashCode look only at bookId,
 * start and end, so a lookup in a list or set finds the job whatever its progress or name.
 */
package com.dravenex.kindle.reader.readsymbol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One chapter-download job: a book and the inclusive range of chapter positions to save. It
 * travels to LetterService in an Intent, so the parcel order must match the Parcel constructor.
 */
public class CloudLetter implements Parcelable {
    // 书籍id
    private String bookId;
    // 书名
    private String name;
    private String cover;
    // 起止章节位置, 都包含在内
    private int start;
    private int end;
    private long date;
    // 要保存的章节数
    private int saveCount;
    // 已保存的章节数
    private int success;
    /**
     * Derived from saveCount in setSaveCount, but setRight can overwrite it; the last of the two
     * calls wins. It plays no part in equals.
     */
    private boolean right;

    public CloudLetter() {
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Stores into bookId, the field read by getBookId, equals and hashCode.
     */
    public void setId(String id) {
        this.bookId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTotal() {
        return saveCount;
    }

    /**
     * The count of chapters still to save; a job is right (worth starting) when it is above 0.
     */
    public void setSaveCount(int saveCount) {
        this.saveCount = saveCount;
        // Worked: saveCount 0 gives right false, saveCount 5 gives right true.
        this.right = saveCount > 0;
    }

    public int getSuccess() {
        return success;
    }

    public void successCountAdd() {
        // Counts up by one per call, with no bound against saveCount.
        success++;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    /**
     * Two jobs are the same when they save the same range of the same book.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CloudLetter)) return false;
        CloudLetter other = (CloudLetter) o;
        // name, cover, date, the counters and right are ignored, so two jobs with different
        // progress on the same range are equal.
        return start == other.start && end == other.end
                && (bookId == null ? other.bookId == null : bookId.equals(other.bookId));
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal jobs hash alike; for a null bookId
        // with start 2 and end 5 the hash is 2*31+5 = 67.
        return (bookId == null ? 0 : bookId.hashCode()) * 31 * 31 + start * 31 + end;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.bookId);
        parcel.writeString(this.name);
        parcel.writeString(this.cover);
        parcel.writeInt(this.start);
        parcel.writeInt(this.end);
        parcel.writeLong(this.date);
        parcel.writeInt(this.saveCount);
        parcel.writeInt(this.success);
        parcel.writeByte(this.right ? (byte) 1 : (byte) 0);
    }

    public CloudLetter(Parcel parcel) {
        this.bookId = parcel.readString();
        this.name = parcel.readString();
        this.cover = parcel.readString();
        this.start = parcel.readInt();
        this.end = parcel.readInt();
        this.date = parcel.readLong();
        this.saveCount = parcel.readInt();
        this.success = parcel.readInt();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.right = parcel.readByte() != (byte) 0;
    }

    public static final Creator<CloudLetter> CREATOR = new Creator<CloudLetter>() {
        public CloudLetter createFromParcel(Parcel parcel) {
            return new CloudLetter(parcel);
        }

        public CloudLetter[] newArray(int i) {
            return new CloudLetter[i];
        }
    };
}
