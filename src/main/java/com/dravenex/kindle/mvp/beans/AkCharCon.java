/*
 * Describes one chapter entry: its id, name, number, index, novel id, and Long start and end
 * positions. getTitle, getChapterName and getDurChapterName all return chapterName, and setTitle
 * and setChapterName both write it.
 */
package com.dravenex.kindle.mvp.beans;

public class AkCharCon {

    public String chapterId;             //章节序号
    public String chapterName;              //章节名称
    public int chapterNumber;  //章节序
    /**
     * Private with a getter and setter, while the chapterNumber field beside it is public.
     */
    private int currentIndex; //当前章节的索引
    public String novelId;    //小说ID

    private Long start;  //章节开始位置
    private Long end;    //章节结束位置

    /**
     * Sets only the name and id; chapterNumber and currentIndex stay 0, and start, end and novelId
     * stay null.
     */
    public AkCharCon(String chapterName, String chapterId) {
        this.chapterName = chapterName;          //章节名称
        this.chapterId = chapterId;             //章节序号
    }

    /**
     * Here chapterNumber comes before currentIndex, the reverse of the AkBookCharIt constructor,
     * so copying arguments between the two must swap them.
     */
    public AkCharCon(String chapterId, String chapterName, int chapterNumber, int currentIndex, String novelId,
                     Long start, Long end) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;          //章节名称
        this.chapterNumber = chapterNumber;  //章节序
        this.currentIndex = currentIndex; //当前章节的索引值
        this.novelId = novelId;   //小说ID
        this.start = start;  //章节开始位置
        this.end = end;    //章节结束位置
    }
    public AkCharCon(){
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getDurChapterName() {
        return chapterName;
    }

    public Long getEnd() {
        return end;
    }

    /**
     * 是否有缓存
     */
    public Boolean getHasCache() {
        // Unlike AkBookCharIt, which asks ChapterFiles, this always reports no cache.
        return false;
    }

    public String getNovelId() {
        return novelId;
    }

    public Long getStart() {
        return start;
    }

    /**
     * Another accessor for chapterName, matched by setTitle below.
     */
    public String getTitle() {
        return chapterName;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setEnd(Long end) {
        this.end = end;       //结束位置
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setTitle(String title) {

    this.chapterName = title;
}

}
