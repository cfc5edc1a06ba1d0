/*
 * Second-level expandable node of the classification tree, built the same way as FirstClassNode.
 * It keeps the given children list and a ShopClassifyBean and starts collapsed.
 */
package com.tj.tjshopmall.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondClassNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private ShopClassifyBean     classifyBean;


    public SecondClassNode(List<BaseNode> childNode, ShopClassifyBean classifyBean) {
        this.childNode = childNode;
        this.classifyBean = classifyBean;
        setExpanded(false);
    }

    public ShopClassifyBean getClassifyBean() {
        return classifyBean;
    }


    @Override
    public List<BaseNode> getChildNode() {
        // Returns the list passed to the constructor, so changes the caller makes to that list
        // show up in the tree.
        return childNode;
    }

}
