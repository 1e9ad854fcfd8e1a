/*
 * Holds one chapter's text along with its position, timestamps and the ids of the chapter and its
 * novel. Fields are set through the seven-argument constructor or the setters, and there is no
 * logic beyond that.
 */
package com.dravenex.kindle.mvp.beans;

public class AkBookCharCon {
    private Integer chaPos;
    private String chapterId;
    public String chapterName;
    private Long timeMillis;
    public String novelId;
    /**
     * A primitive long, unlike the boxed timeMillis, so it reads 0 rather than null when never
     * set.
     */
    public long lastUpdatedAt;
    public String content;


    /**
     * Argument order differs from field order: chapterId comes first and content sixth, so call
     * sites must match by position.
     */
    public AkBookCharCon(String chapterId, Integer chaPos, Long timeMillis, String novelId, String chapterName,
                         String content, long lastUpdatedAt) {
        this.chapterId = chapterId;    //章节ID
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;  //时间
        this.novelId = novelId;
        this.chapterName = chapterName;
        this.content = content;
        this.lastUpdatedAt =  lastUpdatedAt;
    }


    public Integer getChaPos() {
        return chaPos;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    /**
     * Reads the same content field as getContent, so both methods return identical text.
     */
    public String getDurChapterContent(){
        return content;
    }


    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }


    public String getContent() {
        return content;
    }

    public String getNovelId() {
        return novelId;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public AkBookCharCon() {
    }

}
