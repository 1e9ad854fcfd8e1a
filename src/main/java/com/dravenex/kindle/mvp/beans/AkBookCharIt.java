/*
 * Describes one chapter entry: its id, name, index values, owning novel, and Long start and end
 * positions. It also offers a cache check that asks ChapterFiles whether a file exists for this
 * entry. getName, getChapterName and getDurChapterName all read the same chapterName field.
 */
package com.dravenex.kindle.mvp.beans;

import app.kindle.reader.ChapterFiles;

public class AkBookCharIt {

    public String chapterId;             //章节序号
    public String chapterName;             //章节名称
    public String novelId;               //小说ID
    public String num;
    public int currentIndex; //当前章节的索引值
    public int chapterNumber; //章节序

    /**
     * Boxed Long values, so they stay null until the constructor or a setter assigns them.
     */
    private Long start;  //章节开始位置
    private Long end;    //章节结束位置


    /**
     * Argument order is chapterId, chapterName, currentIndex, chapterNumber, whereas the AkCharCon
     * constructor puts chapterNumber before currentIndex.
     */
    public AkBookCharIt(String chapterId, String chapterName, int currentIndex, int chapterNumber, String novelId,
                        String num, Long start, Long end) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;    //章节名称
        this.currentIndex= currentIndex;    //当前章节的索引值
        this.chapterNumber = chapterNumber;  //章节序
        this.novelId = novelId;  //小说ID
        this.num = num;       //章节序号
        this.start = start;    //章节开始位置
        this.end = end;        //章节结束位置
    }


    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return chapterName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public String getDurChapterName() {
        return chapterName;
    }

    public Long getEnd() {
        return end;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 是否有缓存
     */
    public Boolean getHasCache() {
        // Passes this whole object to ChapterFiles.hasChapterFile, so the answer is computed on
        // each call rather than stored in a field.
        return ChapterFiles.hasChapterFile(this);
    }

    public String getNovelId() {
        return novelId;
    }

    public String getNum() {
        return num;
    }

    public Long getStart() {
        return start;
    }

    /**
     * The argument is stored into start; setEnd below likewise stores its argument into end.
     */
    public void setStart(Long loadSet) {
        this.start = loadSet;     //章节开始位置
    }

    public void setEnd(Long startPos) {
        this.end = startPos;     //章节结束位置
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;     //章节序
    }

    public void setName(String name) {
        this.chapterName = name;     //章节名称
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;     //小说ID
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;     //章节名称
    }
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex= currentIndex;    //当前章节的索引值
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setNum(String num) {
        this.num = num;     //章节序号
    }
    public AkBookCharIt(){
    }
}
