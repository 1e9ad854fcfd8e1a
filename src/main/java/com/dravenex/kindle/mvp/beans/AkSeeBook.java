/*
 * Carries one book's details and reading state, such as name, author, cover, chapter counts,
 * current chapter, character and page position, and flags. It can be passed between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. The two lists must
 * match one for one, because a Parcel holds no field names, and a shift of one item misreads every
 * later value. Most fields are also public, so the getters and setters sit beside direct field
 * access.
 */
package com.dravenex.kindle.mvp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AkSeeBook implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild objects from a Parcel.
     * createFromParcel hands off to the Parcel constructor, and newArray returns an array of the
     * given size with every slot null.
     */
    public static final Parcelable.Creator<AkSeeBook> CREATOR = new Parcelable.Creator<AkSeeBook>() {
        @Override
        public AkSeeBook createFromParcel(Parcel source) {
            return new AkSeeBook(source);
        }

        @Override
        public AkSeeBook[] newArray(int size) {
            return new AkSeeBook[size];
        }
    };

    /**
     * Public booleans and numbers take Java defaults of false and 0 unless set; each boolean flag
     * travels in the parcel as one byte.
     */
    public boolean ok;
    public String xsIntro;
    public boolean bookHasUpdate;
    public String _id;
    public String topTime;
    public boolean check;
    public String readTime;
    public String updateTime;
    public String firstTime;
    public int words;
    public int currChar;
    public int currPage;
    public String xsName;
    public String lastChapter;
    public String xsAuthor;
    public String xsCover;
    public long readMills;
    public int readChapter;
    public String currChaName;
    public boolean readed;
    public boolean clearCacheFlag;
    public int realSize;
    public int chapterSum;
    public String subCate;
    public int isEnd;
    /**
     * A float, written and read with writeFloat and readFloat, so its value comes through the
     * parcel unchanged.
     */
    public float xsScore;
    public int playView;
    public String chapterLast;
    public int chapterNum;
    public int sex;
    public boolean isBookNative;
    public boolean isBookTxt;
    public boolean isBookLauch;
    public Object role;
    /**
     * Parceled as a string list and rebuilt as an ArrayList by createStringArrayList.
     */
    public List<String> xsTag;
    private String chapterUrl;
    private String charset;
    /**
     * The three private fields chapterUrl, charset and updateTimeLocal are reachable only through
     * their getters and setters, unlike the public fields above.
     */
    private long updateTimeLocal;//本地文件上次更新时间


    /**
     * Sets topTime, readTime, updateTime and firstTime to empty strings so they start non-null;
     * other strings such as xsName stay null, and the int assignments repeat Java's default 0.
     */
    public AkSeeBook() {
        topTime = "";
        check = false;
        readTime = "";
        updateTime = "";
        firstTime = "";
        words = 0;
        currChar = 0;
        currPage = 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public boolean getBookHasUpdate() {
        return bookHasUpdate;
    }

    public void setBookHasUpdate(boolean bookHasUpdate) {
        this.bookHasUpdate = bookHasUpdate;
    }

    public String getChapterLast() {
        return chapterLast;
    }

    public void setChapterLast(String chapterLast) {
        this.chapterLast = chapterLast;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public void setChapterSum(int chapterSum) {
        this.chapterSum = chapterSum;
    }

    public String getChapterUrl(){
        return chapterUrl;
    }

    public void setChapterUrl(String url){
        this.chapterUrl = url;
    }

    public String getCharset(){
        return charset;
    }

    public void setCharset(String charset){
        this.charset = charset;
    }

    /**
     * Boolean accessors for fields without an is prefix also use get, as in getCheck and getOk.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean getClearCacheFlag() {
        return clearCacheFlag;
    }

    public void setClearCacheFlag(boolean clearCacheFlag) {
        this.clearCacheFlag = clearCacheFlag;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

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

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * For fields whose names already begin with is, the accessors are named getIsX and setIsX, and
     * each setter writes the field directly.
     */
    public boolean getIsBookLauch() {
        return isBookLauch;
    }

    public void setIsBookLauch(boolean bookLauch) {
        isBookLauch = bookLauch;
    }

    public boolean getIsBookNative() {
        return isBookNative;
    }

    public void setIsBookNative(boolean bookNative) {
        isBookNative = bookNative;
    }

    public boolean getIsBookTxt() {
        return isBookTxt;
    }

    public void setIsBookTxt(boolean bookTxt) {
        isBookTxt = bookTxt;
    }

    /**
     * isEnd is an int, not a boolean, so this returns the stored number as it is.
     */
    public int  getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int end) {
        isEnd = end;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public boolean getOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public int getPlayView() {
        return playView;
    }

    public void setPlayView(int playView) {
        this.playView = playView;
    }

    public int getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    /**
     * readMills is a long kept separately from the String readTime, and this class does nothing to
     * keep the two in step.
     */
    public long getReadMills() {
        return readMills;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getRealSize() {
        return realSize;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSubCate() {
        return subCate;
    }

    public void setSubCate(String subCate) {
        this.subCate = subCate;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A long carried through the parcel with writeLong, like readMills.
     */
    public long getUpdateTimeLocal() {
        return updateTimeLocal;
    }

    public void setUpdateTimeLocal(long updateTimeLocal) {
        this.updateTimeLocal = updateTimeLocal;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public String getXsAuthor() {
        return xsAuthor;
    }

    public void setXsAuthor(String xsAuthor) {
        this.xsAuthor = xsAuthor;
    }

    public String getXsCover() {
        return xsCover;
    }

    public void setXsCover(String xsCover) {
        this.xsCover = xsCover;
    }

    public String getXsIntro() {
        return xsIntro;
    }

    public void setXsIntro(String xsIntro) {
        this.xsIntro = xsIntro;
    }

    public String getXsName() {
        return xsName;
    }

    public void setXsName(String xsName) {
        this.xsName = xsName;
    }

    public float getXsScore() {
        return xsScore;
    }

    public void setXsScore(float xsScore) {
        this.xsScore = xsScore;
    }

    /**
     * The accessors for _id keep the underscore in their names.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel's layout: _id first, then ok as a byte, and so on. For
        // example, ok true and check false produce bytes 1 and 0 in their slots, which the Parcel
        // constructor reads back as true and false because it tests byte != 0.
        dest.writeString(this._id);
        dest.writeByte((byte) (this.ok ? 1 : 0));
        dest.writeString(this.xsIntro);
        dest.writeString(this.topTime);
        dest.writeByte((byte) (this.check ? 1 : 0));
        dest.writeString(this.xsName);
        dest.writeString(this.lastChapter);
        dest.writeString(this.xsAuthor);
        dest.writeString(this.xsCover);
        dest.writeString(this.readTime);
        dest.writeLong(this.readMills);
        dest.writeString(this.updateTime);
        dest.writeString(this.firstTime);
        // Reading an int where a string was written would misalign all later fields, so a new
        // field must be added at matching positions in both methods.
        dest.writeInt(this.words);
        dest.writeInt(this.readChapter);
        dest.writeInt(this.currChar);
        dest.writeInt(this.currPage);
        dest.writeString(this.currChaName);
        dest.writeByte((byte) (this.bookHasUpdate ? 1 : 0));
        dest.writeByte((byte) (this.readed ? 1 : 0));
        dest.writeInt(this.realSize);
        dest.writeInt(this.chapterSum);
        dest.writeByte((byte) (this.clearCacheFlag ? 1 : 0));
        dest.writeString(this.subCate);
        dest.writeInt(this.isEnd);
        dest.writeFloat(this.xsScore);
        dest.writeInt(this.playView);
        dest.writeString(this.chapterLast);
        dest.writeInt(this.chapterNum);
        // Stores the list size followed by each string, the same layout createStringArrayList
        // reads in the constructor.
        dest.writeStringList(this.xsTag);
        dest.writeInt(this.sex);
        // The last six writes, chapterUrl through isBookLauch, correspond to the last six reads in
        // the Parcel constructor and must keep this order.
        dest.writeString(this.chapterUrl);
        dest.writeString(this.charset);
        dest.writeByte((byte) (this.isBookNative ? 1 : 0));
        dest.writeByte((byte) (this.isBookTxt ? 1 : 0));
        dest.writeLong(this.updateTimeLocal);
        dest.writeByte((byte) (this.isBookLauch ? 1 : 0));
    }

    /**
     * Called through CREATOR.createFromParcel. Every default set first is overwritten by the reads
     * below, so a string written as null comes back null, not empty.
     */
    public AkSeeBook(Parcel in) {
        this.topTime = "";
        this.check = false;
        this.readTime = "";
        this.updateTime = "";
        this.firstTime = "";
        this.words = 0;
        this.currChar = 0;
        this.currPage = 0;
        // Reads mirror writeToParcel line for line; reading a byte where a string was written
        // would yield a wrong value and shift every later read.
        this._id = in.readString();
        this.ok = in.readByte() != 0;
        this.xsIntro = in.readString();
        this.topTime = in.readString();
        this.check = in.readByte() != 0;
        this.xsName = in.readString();
        this.lastChapter = in.readString();
        this.xsAuthor = in.readString();
        this.xsCover = in.readString();
        this.readTime = in.readString();
        this.readMills = in.readLong();
        this.updateTime = in.readString();
        this.firstTime = in.readString();
        this.words = in.readInt();
        this.readChapter = in.readInt();
        this.currChar = in.readInt();
        this.currPage = in.readInt();
        this.currChaName = in.readString();
        this.bookHasUpdate = in.readByte() != 0;
        this.readed = in.readByte() != 0;
        this.realSize = in.readInt();
        this.chapterSum = in.readInt();
        this.clearCacheFlag = in.readByte() != 0;
        this.subCate = in.readString();
        this.isEnd = in.readInt();
        this.xsScore = in.readFloat();
        this.playView = in.readInt();
        this.chapterLast = in.readString();
        this.chapterNum = in.readInt();
        // Returns a new ArrayList holding the strings written by writeStringList.
        this.xsTag = in.createStringArrayList();
        this.sex = in.readInt();
        this.chapterUrl = in.readString();
        this.charset = in.readString();
        this.isBookNative = in.readByte() != 0;
        this.isBookTxt = in.readByte() != 0;
        this.updateTimeLocal = in.readLong();
        this.isBookLauch = in.readByte() != 0;
    }

    /**
     * Sets every parceled field from its arguments, in the same order as writeToParcel, except
     * xsTag, which this constructor does not take; the final parameter bookLauch fills
     * isBookLauch.
     */
    public AkSeeBook(String _id, boolean ok, String xsIntro, String topTime, boolean check, String xsName, String lastChapter, String xsAuthor, String xsCover, String readTime, long readMills, String updateTime, String firstTime, int words, int readChapter, int currChar, int currPage, String currChaName, boolean bookHasUpdate, boolean readed, int realSize, int chapterSum, boolean clearCacheFlag, String subCate, int isEnd, float xsScore, int playView, String chapterLast, int chapterNum, int sex, String chapterUrl, String charset, boolean isBookNative, boolean isBookTxt, long updateTimeLocal,boolean bookLauch) {
        this._id = _id;
        this.ok = ok;
        this.xsIntro = xsIntro;
        this.topTime = topTime;
        this.check = check;
        this.xsName = xsName;
        this.lastChapter = lastChapter;
        this.xsAuthor = xsAuthor;
        this.xsCover = xsCover;
        this.readTime = readTime;
        this.readMills = readMills;
        this.updateTime = updateTime;
        this.firstTime = firstTime;
        this.words = words;
        this.readChapter = readChapter;
        this.currChar = currChar;
        this.currPage = currPage;
        this.currChaName = currChaName;
        this.bookHasUpdate = bookHasUpdate;
        this.readed = readed;
        this.realSize = realSize;
        this.chapterSum = chapterSum;
        this.clearCacheFlag = clearCacheFlag;
        this.subCate = subCate;
        this.isEnd = isEnd;
        this.xsScore = xsScore;
        this.playView = playView;
        this.chapterLast = chapterLast;
        this.chapterNum = chapterNum;
        this.sex = sex;
        this.chapterUrl = chapterUrl;
        this.charset = charset;
        this.isBookNative = isBookNative;
        this.isBookTxt = isBookTxt;
        this.updateTimeLocal = updateTimeLocal;
        this.isBookLauch = bookLauch;
    }
}
