/*
 * Turns a list of AppFindServiceBean into a multi-type RecyclerView, one row per bean. The row
 * type comes from the bean's classify id: -2 is a top banner, -3 a center banner, -1 a "my
 * services" grid, and anything else a titled service section. onCreateViewHolder maps each type to
 * a holder class. onBindViewHolder fills the holder and wires its clicks. Service taps go to
 * detailInteface, "more" taps open list or edit activities, and edit-mode changes go to
 * editListener. A non-empty payload list only resets a section's button grid.
 */
package com.torvevo.jurong.ui.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.jurong.ui.find.AppFindServiceDetailInteface;
import com.torvevo.jurong.ui.find.AppFindServiceEditListActivity;
import com.torvevo.jurong.ui.find.AppFindServiceGridViewUtil;
import com.torvevo.jurong.ui.find.AppFindServiceListActivity;
import com.torvevo.jurong.ui.find.bean.AppFindButtonBean;
import com.torvevo.jurong.ui.find.bean.AppFindServiceBean;
import com.torvevo.jurong.ui.find.viewHolder.AppFindMyServiceHolder;
import com.torvevo.jurong.ui.find.viewHolder.AppFindServiceBannerViewHolder;
import com.torvevo.jurong.ui.find.viewHolder.AppFindServiceHolder;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.List;

public class AppFindServiceAdapter extends RecyclerView.Adapter {
    //顶部banner
    private final int ITEM_TOP_BANNER = 1;
    //底部滚动banner
    private final int ITEM_CENTER_BANNER = 2;
    //我的功能
    private final int ITEM_MY_LIST = 3;
    //功能列表
    private final int ITEM_LIST = 4;
    /**
     * Held by reference, so the row count always follows the caller's list size.
     */
    private List<AppFindServiceBean> voList;
    private Context context;
    /**
     * Defaults to true. When false, the section "more" tap does nothing.
     */
    private boolean isShowMore = true;
    //是否是编辑状态
    private boolean isEditStatus = false;
    private EditListener editListener;
    private AppFindServiceDetailInteface detailInteface;

    /**
     * Browse mode: isShowMore stays true and editListener stays null, so button status changes are
     * dropped.
     */
    public AppFindServiceAdapter(Context context, List voList, AppFindServiceDetailInteface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.detailInteface = detailInteface;
    }

    public AppFindServiceAdapter(Context context, List voList,boolean isShowMore, AppFindServiceDetailInteface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.isShowMore=isShowMore;
        this.detailInteface = detailInteface;
    }

    /**
     * Edit mode: detailInteface stays null here, so tapping a button in a section grid opens no
     * detail.
     */
    public AppFindServiceAdapter(Context context, List voList,boolean isShowMore, EditListener editListener) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isShowMore;
        this.editListener = editListener;
        this.isEditStatus = true;
    }

    @Override
    public int getItemViewType(int position) {
        // Three ids are reserved for special rows. For example, id -1 gives ITEM_MY_LIST, while id
        // 7 falls through to ITEM_LIST.
        if (voList.get(position).getClassifyId() == -2) {
            return ITEM_TOP_BANNER;
        } else if (voList.get(position).getClassifyId() == -3) {
            return ITEM_CENTER_BANNER;
        } else if (voList.get(position).getClassifyId() == -1) {
            return ITEM_MY_LIST;
        } else {
            return ITEM_LIST;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Both banner types share one holder class; they differ only in the values passed at bind
        // time.
        if (i == ITEM_LIST) {
            return AppFindServiceHolder.onCreateViewHolder(context, viewGroup);
        } else if (i == ITEM_MY_LIST) {
            return AppFindMyServiceHolder.onCreateViewHolder(context, viewGroup);
        } else if (i == ITEM_TOP_BANNER) {
            return AppFindServiceBannerViewHolder.onCreateViewHolder(context, viewGroup);
        } else if (i == ITEM_CENTER_BANNER) {
            return AppFindServiceBannerViewHolder.onCreateViewHolder(context, viewGroup);
        }
        // getItemViewType only returns the four types above, so this is reached only for another
        // type value.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List list) {
        super.onBindViewHolder(viewHolder, i, list);
        // An empty payload means a full bind. A non-empty payload takes the partial branch, which
        // resets only the button list and its listeners on a section holder and leaves other
        // holder types alone.
        if (list == null || list.size() < 1) {
            onBindViewHolder(viewHolder, i);
        } else {
            if (viewHolder instanceof AppFindServiceHolder) {
                ((AppFindServiceHolder) viewHolder).setButtonList(voList.get(i).getServiceInfoArray(), isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                    @Override
                    public void findButtonClick(AppFindButtonBean bean) {
                        if (detailInteface != null) {
                            detailInteface.openServiceDetailCallback(bean.getId());
                        }
                    }

                    @Override
                    public void buttonStatusChange(int buttonPosition, AppFindButtonBean bean) {
                        if (editListener != null) {
                            editListener.buttonStatusChange(buttonPosition, bean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Section rows get their title, their more-link mode and a button grid. Button taps
        // forward the button id, and status changes go to editListener when one was given.
        if (viewHolder instanceof AppFindServiceHolder) {
            ((AppFindServiceHolder) viewHolder)
                    .setContext(context)
                    .setName(voList.get(i)
                            .getClassifyName())
                    .setShowMore(isShowMore)
                    .setButtonList(voList.get(i)
                            .getServiceInfoArray(), isEditStatus,
                            new AppFindServiceGridViewUtil.FindButtonClickListener() {
                                @Override
                                public void findButtonClick(AppFindButtonBean bean) {
                                    if (detailInteface != null) {
                                        detailInteface.openServiceDetailCallback(bean.getId());
                                    }
                                }

                                @Override
                                public void buttonStatusChange(int buttonPosition, AppFindButtonBean bean) {
                                    if (editListener != null) {
                                        editListener.buttonStatusChange(buttonPosition, bean);
                                    }
                                }
                            })
                    .setItemMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isShowMore is checked at click time. The section's classify id is
                            // sent as "parentId" so that the list activity can show that section;
                            // i is the position at bind time.
                            if (isShowMore) {
                                Intent intent = new Intent(context, AppFindServiceListActivity.class);
                                intent.putExtra("parentId", voList.get(i).getClassifyId());
                                context.startActivity(intent);
                            }
                        }
                    });
        } else if (viewHolder instanceof AppFindServiceBannerViewHolder) {
            // The type is recomputed from the classify id to choose which pair of numbers is
            // passed to setData: 16 and 9 for the top banner, 4 and 1 for the center one.
            if (getItemViewType(i) == ITEM_TOP_BANNER) {
                ((AppFindServiceBannerViewHolder) viewHolder).setData(voList.get(i).getServiceInfoArray(), 16, 9, detailInteface);
            } else if (getItemViewType(i) == ITEM_CENTER_BANNER) {
                ((AppFindServiceBannerViewHolder) viewHolder).setData(voList.get(i).getServiceInfoArray(), 4, 1, detailInteface);
            }
        } else if (viewHolder instanceof AppFindMyServiceHolder) {
            ((AppFindMyServiceHolder) viewHolder).setContext(context)
                    .setName(voList.get(i).getClassifyName())
                    .setButtonList(voList.get(i)
                            .getServiceInfoArray(), new AppFindServiceGridViewUtil.FindButtonClickListener() {
                        @Override
                        public void findButtonClick(AppFindButtonBean bean) {
                            // The "more" entry needs a logged-in user: it opens the edit list when
                            // logged in and starts login otherwise. Other entries open their
                            // detail by id.
                            if (bean != null) {
                                if (bean.isMore()) {
                                    //如果是更多
                                    //判断用户是否登录
                                    if (User.getInstance().isLogined()) {
                                        Intent intent = new Intent(context, AppFindServiceEditListActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        // The cast requires that the adapter was built with an
                                        // Activity as its context; any other Context throws
                                        // ClassCastException here.
                                        TJUserProviderImplWrap.getInstance().launchUserLogin((Activity) context);
                                    }
                                } else {
                                    if (detailInteface != null) {
                                        detailInteface.openServiceDetailCallback(bean.getId());
                                    }
                                }
                            }
                        }

                        // The "my services" grid has no edit state, so status changes are ignored.
                        @Override
                        public void buttonStatusChange(int buttonPosition, AppFindButtonBean bean) {

                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    /**
     * Receives button status changes made in edit mode, with the button's index in its grid.
     */
    public interface EditListener {
        void buttonStatusChange(int buttonPosition, AppFindButtonBean bean);
    }
}
