/*
 * Identifies one chapter by URL, position, timestamp and id, and can carry its loaded title and
 * body in chapter. getDurChapterContent gives that body, or "" when no chapter has been attached,
 * as after the no-argument constructor.
 */
package com.dravenex.kindle.mvp.beans;

public class OneChapter {
    private String chaUrl;
    /**
     * chaPos and timeMillis are boxed, so they are null until set; unboxing them before then
     * throws NullPointerException.
     */
    private Integer chaPos;
    private Long timeMillis;
    public String id;
    public BookChaPart chapter;

    public String getChaUrl() {
        return chaUrl;
    }

    public void setChaUrl(String chaUrl) {
        this.chaUrl = chaUrl;
    }

    public Integer getChaPos() {
        return chaPos;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public OneChapter(String chaUrl, Integer chaPos, Long timeMillis, String id) {
        this.chaUrl = chaUrl;
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;
        this.id = id;
    }

    public OneChapter() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "" only when chapter is null; if chapter is present but its body is null, this
     * returns null.
     */
    public String getDurChapterContent() {
        if (chapter == null) return "";
        return chapter.body;
    }

}
