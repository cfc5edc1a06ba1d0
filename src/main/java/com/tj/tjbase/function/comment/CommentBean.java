/*
 * Holds the settings for one comment context: ids, a content type and a flag converted from ints,
 * a parent id, a related raffle id, a title, a code and on/off options. The constructors fill the
 * core values, and the other values are set later through setters. It implements Serializable, so
 * a whole bean can be written with Java serialization.
 */
package com.tj.tjbase.function.comment;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private int cid;
    private int contentId;
    /**
     * Built from the int passed to a constructor through TypeContent.valueOf; it has no setter, so
     * it cannot change after construction.
     */
    private TypeContent typeContent;
    /**
     * Stays null after the three-argument constructor until setTypeFlag is called.
     */
    private TypeFlag typeFlag;
    private boolean isSupportEmo;
    private boolean isAddComment;
    private String parentId;
    private int relatedRaffleId;
    private int guestSpeechId;
    private String title;
    private String code;
    private int types;
    /**
     * Starts as true, so a bean allows comments unless it is switched off; the field is public, so
     * code can also write it directly without the setter.
     */
    public boolean allowComment = true;
    /**
     * Starts at 0 and is protected, so subclasses can read and write it without the accessors.
     */
    protected int frechannelId = 0;

    /**
     * Sets only the id, the content id and the content type; typeFlag, title, code and parentId
     * stay null, the other ints stay 0, and the two option booleans stay false.
     */
    public CommentBean(int cid, int contentId, int typeContent) {
        this.cid = cid;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContent);
    }

    /**
     * Also converts the flag int and stores the raffle id, the title and the code; parentId,
     * guestSpeechId, types and the option booleans still need their setters.
     */
    public CommentBean(int cid, int contentId, int typeContent, int typeFlag, int relatedRaffleId, String title, String code) {
        this.cid = cid;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
        this.relatedRaffleId = relatedRaffleId;
        this.title = title;
        this.code = code;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public boolean isSupportEmo() {
        return isSupportEmo;
    }

    public void setSupportEmo(boolean supportEmo) {
        isSupportEmo = supportEmo;
    }

    public boolean isAddComment() {
        return isAddComment;
    }

    public void setAddComment(boolean addComment) {
        isAddComment = addComment;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getGuestSpeechId() {
        return guestSpeechId;
    }

    public void setGuestSpeechId(int guestSpeechId) {
        this.guestSpeechId = guestSpeechId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    /**
     * Takes an int, as the constructors do, and converts it, while getTypeFlag returns the
     * converted TypeFlag.
     */
    public void setTypeFlag(int typeFlag) {
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }
}
