package com.lzx.starrysky.provider;

/**
 * Stand-in for StarrySky's song (not served by any registry): one item of the play list, with the
 * tag its owner sets on it.
 */
public class SongInfo {

    private String songId;
    private String songUrl;
    private String songName;
    private Object objectValue;

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(Object objectValue) {
        this.objectValue = objectValue;
    }
}
