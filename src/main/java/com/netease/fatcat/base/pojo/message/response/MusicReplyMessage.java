/*
 * Music reply carrying one Music value beside the response base fields.
 */
package com.netease.fatcat.base.pojo.message.response;

import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.Serializable;

/**
 * music:音乐消息
 */
public class MusicReplyMessage extends ResponseBaseMessage implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Field named like its type; in setMusic, bare Music means this field.
     */
    protected Music Music;

    public Music getMusic() {
        return Music;
    }

    public void setMusic(Music music) {
        Music = music;
    }
}
