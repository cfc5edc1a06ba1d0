/*
 * Builds the home page category grid of five columns from the entity's category list. The first
 * ten categories become top-level nodes; any beyond ten become children of the tenth node, hidden
 * until the spread button expands it and hidden again by the up button. Each bind creates a fresh
 * NodeTreeAdapter, which maps FirstClassNode and SecondClassNode to item types 1 and 2 served by
 * the two node providers.
 */
package com.tj.tjshopmall.provider;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjshopmall.R;
import com.tj.tjshopmall.bean.FirstClassNode;
import com.tj.tjshopmall.bean.SecondClassNode;
import com.tj.tjshopmall.bean.ShopClassifyBean;
import com.tj.tjshopmall.bean.ShopMallMultiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class ClassItemProvider extends BaseItemProvider<ShopMallMultiEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.home_classitem;
    }

    @Override
    public void convert(BaseViewHolder helper, ShopMallMultiEntity shopMallMultiEntity) {
        final List<ShopClassifyBean> shopClassifyList = shopMallMultiEntity.getShopClassifyList();
        // A null list leaves the row unbound.
        if (shopClassifyList != null) {
            final ImageView ivSpread = helper.getView(R.id.iv_spread);
            final ImageView ivUp = helper.getView(R.id.iv_up);
            // The spread button appears only when there are more than ten categories to reveal;
            // the up button always starts hidden because the tree starts collapsed.
            ivSpread.setVisibility(shopClassifyList.size() > 10 ? View.VISIBLE : View.GONE);
            ivUp.setVisibility(View.GONE);
            RecyclerView TagRecyclerView = helper.getView(R.id.gridview_recy);
            // Five columns put the first ten categories in two full rows.
            TagRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            final NodeTreeAdapter nodeTreeAdapter = new NodeTreeAdapter();
            TagRecyclerView.setAdapter(nodeTreeAdapter);

            List<ShopClassifyBean> firstNode = new ArrayList<>();
            List<ShopClassifyBean> secondNode = new ArrayList<>();
            // Example with 14 categories: firstNode holds items 0 to 9 and secondNode items 10 to
            // 13, both as subList views of the same list.
            if (shopClassifyList.size() > 10) {
                firstNode = shopClassifyList.subList(0, 10);
                secondNode = shopClassifyList.subList(10, shopClassifyList.size());
            } else {
                // Ten or fewer categories all go to the top level and secondNode stays empty.
                firstNode.addAll(shopClassifyList);
            }

            // Index 9 is the tenth top-level node, the only one given children.
            nodeTreeAdapter.setList(getEntity(firstNode, secondNode, 9));

            ivSpread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivUp.setVisibility(View.VISIBLE);
                    ivSpread.setVisibility(View.GONE);
                    // Adapter position 9 is the tenth top-level node because no earlier node has
                    // children to shift positions.
                    nodeTreeAdapter.expandAndCollapseOther(9);

                }
            });
            ivUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivUp.setVisibility(View.GONE);
                    ivSpread.setVisibility(View.VISIBLE);
                    // Collapsing the same position 9 hides the extra categories again.
                    nodeTreeAdapter.collapse(9);
                }
            });
        }
    }

    /**
     * Returns one FirstClassNode per entry of firstNode; only the node at index position gets the
     * secondNode entries as its children, and every other node gets an empty child list. Example
     * with 14 categories and position 9: nodes 0 to 8 have none, node 9 has four. An empty or null
     * firstNode gives an empty list.
     */
    private List<BaseNode> getEntity(List<ShopClassifyBean> firstNode, List<ShopClassifyBean> secondNode, int position) {
        List<BaseNode> childNodeList = new ArrayList<>();

        if (firstNode != null && firstNode.size() > 0) {
            for (int i = 0; i < firstNode.size(); i++) {
                List<BaseNode> list = new ArrayList<>();
                if (i == position && secondNode != null && secondNode.size() > 0) {
                    for (int j = 0; j < secondNode.size(); j++) {
                        ShopClassifyBean secondNodeClassifyBean = secondNode.get(j);
                        // Each child is created with the same list it is then added to.
                        SecondClassNode secondNodeTest = new SecondClassNode(list, secondNodeClassifyBean);
                        list.add(secondNodeTest);
                    }
                }
                ShopClassifyBean firstNodeClassifyBean = firstNode.get(i);
                FirstClassNode firstNodeTest = new FirstClassNode(list, firstNodeClassifyBean);
                childNodeList.add(firstNodeTest);
            }
        }
        return childNodeList;
    }


    @Override
    public int getItemViewType() {
        // Type 300 must match the type the hosting adapter assigns to category list entities.
        return 300;
    }

    public class NodeTreeAdapter extends BaseNodeAdapter {
        public static final int EXPAND_COLLAPSE_PAYLOAD = 110;

        public NodeTreeAdapter() {
            // Registering both providers lets types 1 and 2 from getItemType find their layouts.
            addNodeProvider(new ClassItemFirstProvider());
            addNodeProvider(new ClassItemSecondProvider());
        }

        @Override
        protected int getItemType(List<? extends BaseNode> data, int position) {
            BaseNode node = data.get(position);
            if (node instanceof FirstClassNode) {
                return 1;
            } else if (node instanceof SecondClassNode) {
                return 2;
            }
            // Any other node class yields -1, which has no registered provider.
            return -1;
        }
    }

}
