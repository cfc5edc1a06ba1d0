/*
 * Discover-tab fragment: it sets the header title, hides the back icon, and keeps the top banner
 * hidden until the recommendation request returns a list. One click handler serves every entry
 * view, and each entry opens an activity, an in-app web page or the weather screen, or asks the
 * server for a link by type. Some cases start their activity at once, while the others only build
 * an Intent that is started after the switch.
 */
package com.torvevo.jurong.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevo.jurong.R;
import com.torvevo.jurong.api.Api;
import com.torvevo.jurong.api.JsonParser;
import com.torvevo.jurong.bean.Content;
import com.torvevo.jurong.cisapi.CisApi;
import com.torvevo.jurong.listener.CallBack;
import com.torvevo.jurong.ui.baoliao.activity.BaoliaoMainListActivity;
import com.torvevo.jurong.ui.base.BaseFragment;
import com.torvevo.jurong.ui.bianmin.activity.BianMinMainActivity;
import com.torvevo.jurong.ui.bus.BusMainActivity;
import com.torvevo.jurong.ui.find.insue.IssueColunnActivity;
import com.torvevo.jurong.ui.handler.OpenHandler;
import com.torvevo.jurong.ui.parking.ParkingActivity;
import com.torvevo.jurong.ui.payment.activity.PaymentMainActivity;
import com.torvevo.jurong.ui.rentbike.activity.RentBikeActivity;
import com.torvevo.jurong.ui.viewholder.TopViewHolder;
import com.torvevo.jurong.ui.weibo.SinaWeiboActivity;
import com.torvevo.jurong.ui.yuedu.activity.YueDuMainActivity;
import com.torvevo.jurong.utils.JSONObject;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_attention)
public class AttentionFragment extends BaseFragment
{

	/**
	 * Fixed web addresses that onClick opens through OpenHandler.openWeb.
	 */
	public static final String HOME_DropsOfVolunteer = "http://didizhiyuan.jjmzbm.com/mobile/";// 滴滴志愿
	public static final String HOME_GUAHAO = "http://www.jjrygh.com/RES/jsp/res/androidQuery.do";// 在线挂号
	public static final String HOME_ConSerivice = "https://php1.wanglibao.com/bbs";
	@ViewInject(R.id.userHeaderBackIcon)
	private ImageView backicon;
	@ViewInject(R.id.userHeaderText)
	private TextView userHeaderText;
	public static final int HOME_BIANMIN_ID = 612;
	public static final int HOME_YUEDU_ID = 561;
	/**
	 * LUNTAN and CHANGTUBUS serve as type codes for getWebUrl; WEIBO and TRAFFIC go into the
	 * "type" extra for SinaWeiboActivity.
	 */
	public static final int LUNTAN = 1;
	public static final int CHANGTUBUS = 2;
	public static final int WEIBO = 3;
	public static final int TAXI = 3;
	public static final int TRAFFIC = 4;
	@ViewInject(R.id.item_View)
	private  RelativeLayout relTop;
	private TopViewHolder holder;
	/**
	 * Recommendation list from the last successful request; holder shows it in the top banner.
	 */
	private List<Content> contentsFind;

	/**
	 * 视图创建完成
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must come first, because the success callback in initData uses holder, which is
		// created there.
		initView();
		initData();
	}

	private void initView() {
		userHeaderText.setText("发现");
		relTop.setVisibility(View.GONE);
		backicon.setVisibility(View.GONE);
		holder=new TopViewHolder(relTop, context);
	}

	/***
	 * 获取发现数据 contentsFind
	 */
	private void initData() {
		try {
			Api.getFoundFocusData(new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException cex) {
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
				}
				@Override
				public void onFinished() {
				}
				@Override
				public void onSuccess(String result) {
					// A null parse result keeps the banner hidden; any non-null list, even an
					// empty one, shows it. Errors leave the banner hidden because onError does
					// nothing.
					contentsFind = JsonParser.getFindRecommendList(result);
					if(contentsFind!=null){
						relTop.setVisibility(View.VISIBLE);
						holder.setup(contentsFind);
					}else{
						relTop.setVisibility(View.GONE);
					}

				}
			});
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Event({ R.id.tv_attention_baoliao, R.id.tv_attention_bianmin, R.id.tv_attention_weather, R.id.tv_attention_job,
			R.id.tv_attention_jiaotong, R.id.tv_attention_sao, R.id.tv_attention_bus, R.id.tv_attention_busN,
			R.id.tv_attention_weibo, R.id.tv_attention_yuedu, R.id.tv_attention_bike, R.id.tv_attention_shops,
			R.id.tv_attention_house, R.id.tv_attention_dropsvolu, R.id.tv_attention_guahao, R.id.tv_attention_parking,
			R.id.tv_attention_jiaofei, R.id.tv_attention_luntan, R.id.tv_attention_secondhand, R.id.tv_attention_convservice })
	private void onClick(View view) {
		// Stays null for cases that start their activity themselves or show something else; only
		// cases that assign it reach the start call at the end.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.tv_attention_busN:// 公交
			Intent intentBus = new Intent(context, BusMainActivity.class);
			startActivity(intentBus);
			break;
		case R.id.tv_attention_bus:// 长途
			// The long-distance link is not fixed; it is fetched from the server with type
			// CHANGTUBUS and then opened.
			getWebUrl(CHANGTUBUS);
			break;
		case R.id.tv_attention_bike:// 自行车
			Intent intentBike = new Intent(context, RentBikeActivity.class);
			startActivity(intentBike);
			break;
		case R.id.tv_attention_yuedu:// 阅读
			Intent intentYueDu = new Intent(context, YueDuMainActivity.class);
			startActivity(intentYueDu);
			break;
		case R.id.tv_attention_weibo:// 微博
			intent = new Intent(context, SinaWeiboActivity.class);
			intent.putExtra("type", WEIBO);
			break;
		case R.id.tv_attention_weather:// 天气
			// The weather screen is launched with a fixed code string.
			TJWeatherProviderImplWrap.getInstance().launchWeather(context, "CHJS020300");
			break;
		case R.id.tv_attention_bianmin:// 便民信息
			Intent intentBianMin = new Intent(context, BianMinMainActivity.class);
			startActivity(intentBianMin);
			break;
		case R.id.tv_attention_baoliao:// 爆料
			Intent intentBaoLiao = new Intent(context, BaoliaoMainListActivity.class);
			startActivity(intentBaoLiao);
			break;
		case R.id.tv_attention_convservice:
			OpenHandler.openWeb(getActivity(), HOME_ConSerivice);
			break;
		case R.id.tv_attention_dropsvolu:// 滴滴志愿
			OpenHandler.openWeb(getActivity(), HOME_DropsOfVolunteer);
			break;
		case R.id.tv_attention_guahao:// 在线挂号
			OpenHandler.openWeb(getActivity(), HOME_GUAHAO);
			break;
		case R.id.tv_attention_sao:
			Intent saoI = new Intent(context, CaptureActivity.class);
			startActivity(saoI);
			break;
		case R.id.tv_attention_jiaofei:
			intent = new Intent(getActivity(), PaymentMainActivity.class);
			break;
		case R.id.tv_attention_parking:
			Intent intent1=new Intent(context,ParkingActivity.class);
			startActivity(intent1);
			break;
		case R.id.tv_attention_job:// 招聘
			intent = new Intent(context, IssueColunnActivity.class);
			intent.putExtra("type", 2);
			break;
		case R.id.tv_attention_house:// 房产
			intent = new Intent(context, IssueColunnActivity.class);
			intent.putExtra("type", 1);
			break;
		case R.id.tv_attention_secondhand:// 二手
			intent = new Intent(context, IssueColunnActivity.class);
			intent.putExtra("type", 3);
			break;
		case R.id.tv_attention_jiaotong:// 交通
			intent = new Intent(context, SinaWeiboActivity.class);
			intent.putExtra("type", TRAFFIC);
			break;
		case R.id.tv_attention_shops:// 商铺
			// The shops entry only shows a toast and opens nothing.
			showToast("敬请期待!");
			break;
		}
		if (intent != null) {
			// Started through the host activity, so this needs the fragment to still be attached.
			getActivity().startActivity(intent);
		}
	}
	
	/**
	 * Asks the server for a link of the given type; a non-empty "url" field opens in the web view,
	 * an empty one shows a toast, and a parse error is only printed.
	 */
	private void getWebUrl(int type){
		CisApi.getOtherUrl(type, new CallBack<String>(){

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject jsonObject=new JSONObject(result);
					String string=jsonObject.getString("url");
					if(!TextUtils.isEmpty(string)){
						OpenHandler.openWeb(getActivity(), string);
					}else{
						showToast("暂无外链地址");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
	}
}
