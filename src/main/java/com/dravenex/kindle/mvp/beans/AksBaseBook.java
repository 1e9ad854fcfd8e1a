/*
 * Holds one book's catalogue data (ids, title, author, categories, chapter counts, latest chapter)
 * together with the reader's own state (character and page position, read flag, pin time, shelf
 * flags, read timestamps), and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the parcelled fields in exactly the same order and
 * with matching types, and CREATOR connects the Parcel constructor to the framework. pageview,
 * count and newestChapter are neither written nor read, so a copy rebuilt from a Parcel always has
 * them null. The getters and setters only mirror the public and private fields.
 */
package com.dravenex.kindle.mvp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 书籍对象
 */

public class AksBaseBook implements Parcelable {
    public List<String> categories;
    public long date;
    public String description;
    public boolean isFinished;
    public String state;
    /**
     * pageview, count and newestChapter are left out of writeToParcel and the Parcel constructor,
     * so they do not survive parcelling and come back null.
     */
    public UserSee pageview;
    public List<String> hashtag;
    public BookSize count;
    public String thumbnail;
    public String author;
    public String novelId;
    public int totalChapterCount;
    public LatestChap newestChapter;
    public String title;
    public String note;
    public boolean isBookTxt;
    public boolean isBookNative;
    public boolean isBookLauch;

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    /**
     * chapterUrl and charset are private, unlike most fields, but they are parcelled like the
     * others, right after the three isBook flags.
     */
    private String chapterUrl;
    private String charset;

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * These initial values apply only to the no-argument constructor: currChar and currPage start
     * at 0, readed at false, and topTime and readTime at "". The other constructors overwrite
     * them, so a null string written to a Parcel comes back as null here, not "".
     */
    public int currChar = 0;
    public int currPage = 0;
    public boolean readed = false;
    public String topTime = "";
    public boolean checked;
    public boolean isAdd;
    public int realSize;
    public boolean bookHasUpdate;
    public String readTime = "";
    public long readMills;
    public String currChaName;
    public String lastChapter;

    public int getCurrChar() {
        return currChar;
    }

    public void setCurrChar(int currChar) {
        this.currChar = currChar;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(boolean add) {
        isAdd = add;
    }

    public int getRealSize() {
        return realSize;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public boolean getBookHasUpdate() {
        return bookHasUpdate;
    }

    public void setBookHasUpdate(boolean bookHasUpdate) {
        this.bookHasUpdate = bookHasUpdate;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public long getReadMills() {
        return readMills;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public boolean getIsBookNative() {
        return isBookNative;
    }

    public void setIsBookNative(boolean isBookNative) {
        this.isBookNative = isBookNative;
    }

    public boolean getIsBookTxt() {
        return isBookTxt;
    }

    public void setIsBookTxt(boolean bookTxt) {
        isBookTxt = bookTxt;
    }

    public boolean getIsBookLauch() {
        return isBookLauch;
    }

    public void setIsBookLauch(boolean bookLauch) {
        isBookLauch = bookLauch;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. If a field is added, put its
     * read here and its write there at the same position; otherwise every later value is taken
     * from the wrong offset, for example an int read from a byte slot.
     */
    public AksBaseBook(Parcel in) {
        novelId = in.readString();
        author = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so categories
        // and hashtag can be null after unparcelling.
        categories = in.createStringArrayList();
        date = in.readLong();
        description = in.readString();
        state = in.readString();
        thumbnail = in.readString();
        title = in.readString();
        // A boolean travels as one byte, and any non-zero byte reads back as true. For example,
        // writeToParcel writes 1 for a finished book, and 1 != 0 restores true.
        isFinished = in.readByte() != 0;
        note = in.readString();
        totalChapterCount = in.readInt();
        currChar = in.readInt();
        currPage = in.readInt();
        readed = in.readByte() != 0;
        topTime = in.readString();
        checked = in.readByte() != 0;
        isAdd = in.readByte() != 0;
        realSize = in.readInt();
        bookHasUpdate = in.readByte() != 0;
        readTime = in.readString();
        readMills = in.readLong();
        currChaName = in.readString();
        lastChapter = in.readString();
        hashtag = in.createStringArrayList();
        isBookNative = in.readByte() != 0;
        isBookTxt = in.readByte() != 0;
        isBookLauch = in.readByte() != 0;
        chapterUrl = in.readString();
        charset = in.readString();
        // Read last, because writeToParcel writes updateTimeLocal last.
        updateTimeLocal = in.readLong();
    }

    /**
     * The framework finds the CREATOR field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<AksBaseBook> CREATOR = new Creator<AksBaseBook>() {
        @Override
        public AksBaseBook createFromParcel(Parcel in) {
            return new AksBaseBook(in);
        }

        @Override
        public AksBaseBook[] newArray(int size) {
            return new AksBaseBook[size];
        }
    };

    /**
     * Returns 0 because nothing here writes a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(novelId);
        dest.writeString(author);
        dest.writeStringList(categories);
        dest.writeLong(date);
        dest.writeString(description);
        dest.writeString(state);
        dest.writeString(thumbnail);
        dest.writeString(title);
        // Encodes the boolean as byte 1 or 0; the constructor decodes it with != 0.
        dest.writeByte((byte) (isFinished ? 1 : 0));
        dest.writeString(note);
        dest.writeInt(totalChapterCount);
        dest.writeInt(currChar);
        dest.writeInt(currPage);
        dest.writeByte((byte) (readed ? 1 : 0));
        dest.writeString(topTime);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeInt(realSize);
        dest.writeByte((byte) (bookHasUpdate ? 1 : 0));
        dest.writeString(readTime);
        dest.writeLong(readMills);
        dest.writeString(currChaName);
        dest.writeString(lastChapter);
        dest.writeStringList(hashtag);
        dest.writeByte((byte) (isBookNative ? 1 : 0));
        dest.writeByte((byte) (isBookTxt ? 1 : 0));
        dest.writeByte((byte) (isBookLauch ? 1 : 0));
        dest.writeString(chapterUrl);
        dest.writeString(charset);
        // Written last, after charset, to match the final readLong in the Parcel constructor.
        dest.writeLong(updateTimeLocal);
    }

    public long getUpdateTimeLocal() {
        return updateTimeLocal;
    }

    public void setUpdateTimeLocal(long updateTimeLocal) {
        this.updateTimeLocal = updateTimeLocal;
    }

    /**
     * Declared after its accessors but parcelled like the other fields, as the last long in the
     * stream.
     */
    private long updateTimeLocal;

    public int getTotalChapterCount() {
        return totalChapterCount;
    }

    /**
     * Despite the parameter name chapterNum, this sets totalChapterCount.
     */
    public void setTotalChapterCount(int chapterNum) {
        this.totalChapterCount = chapterNum;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean finished) {
        this.isFinished = finished;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Sets every parcelled field except categories and hashtag, which stay null, as do pageview,
     * count and newestChapter. The parameter add is stored in isAdd.
     */
    public AksBaseBook(String novelId, String author, long date,
                       String description, String state, String thumbnail,
                       String title, boolean isFinished, String note,
                       int totalChapterCount, int currChar,
                       int currPage, boolean readed, String topTime,
                       boolean checked, boolean add, int realSize,
                       boolean bookHasUpdate, String readTime,
                       long readMills, String currChaName, String lastChapter,
                       boolean isBookNative, boolean isBookTxt,
                       boolean isBookLauch, String chapterUrl,
                       String charset, long updateTimeLocal) {
        this.novelId = novelId;
        this.author = author;
        this.date = date;
        this.description = description;
        this.state = state;
        this.thumbnail = thumbnail;
        this.title = title;
        this.isFinished = isFinished;
        this.note = note;
        this.totalChapterCount = totalChapterCount;
        this.currChar = currChar;
        this.currPage = currPage;
        this.readed = readed;
        this.topTime = topTime;
        this.checked = checked;
        this.isAdd = add;
        this.realSize = realSize;
        this.bookHasUpdate = bookHasUpdate;
        this.readTime = readTime;
        this.readMills = readMills;
        this.currChaName = currChaName;
        this.lastChapter = lastChapter;
        this.isBookNative = isBookNative;
        this.isBookTxt = isBookTxt;
        this.isBookLauch = isBookLauch;
        this.chapterUrl = chapterUrl;
        this.charset = charset;
        this.updateTimeLocal = updateTimeLocal;
    }

    /**
     * Leaves references null except topTime and readTime (""), numbers 0 and booleans false;
     * callers fill fields afterwards through setters or direct assignment.
     */
    public AksBaseBook() {
    }


}
