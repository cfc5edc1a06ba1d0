/*
 * Describes one row of a multi-type list: the item type fixed at construction is what getItemType
 * reports to the adapter, and the row carries whichever payload that type needs: a title, a
 * Content, a RelatedList or a GetVideoContentById.
 */
package com.torvevo.jurong.ui.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvevo.jurong.bean.Content;

public class VideoDetailEntity implements MultiItemEntity {

    private String title;
    private int itemType = 0;
    /**
     * There is no setter, so getSpanSize always returns 1.
     */
    private int SpanSize = 1;
    private Content mContent;
    private RelatedList relatedList;
    private GetVideoContentById mGetVideoContentById;

    /**
     * The only place itemType is set, so a row cannot change its type later.
     */
    public VideoDetailEntity(int itemType){
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetVideoContentById getmGetVideoContentById() {
        return mGetVideoContentById;
    }

    public void setmGetVideoContentById(GetVideoContentById mGetVideoContentById) {
        this.mGetVideoContentById = mGetVideoContentById;
    }


    public int getSpanSize() {
        return SpanSize;
    }

    public Content getmContent() {
        return mContent;
    }

    public void setmContent(Content mContent) {
        this.mContent = mContent;
    }


    public RelatedList getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(RelatedList relatedList) {
        this.relatedList = relatedList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
