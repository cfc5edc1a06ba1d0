/*
 * Top-level expandable node of a classification tree. It holds the children list exactly as passed
 * in and a ShopClassifyBean, and starts collapsed until the tree adapter expands it.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstClassNode extends BaseExpandNode {

    private List<BaseNode>   childNode;
    private ShopClassifyBean classifyBean;


    public FirstClassNode(List<BaseNode> childNode, ShopClassifyBean classifyBean) {
        this.childNode = childNode;
        this.classifyBean = classifyBean;
        setExpanded(false);
    }

    public ShopClassifyBean getClassifyBean() {
        return classifyBean;
    }


    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }



}
