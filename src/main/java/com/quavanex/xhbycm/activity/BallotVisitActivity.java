/*
 * Runs a voting module inside a host Activity: it loads a paged list of votes from the vote
 * server, shows them with a "more" footer, opens one vote for choosing options (radio or
 * checkbox), submits the choice, and draws per-option result bars. Worker Runnables do the network
 * calls and post Message codes (1 for data, 0 for none or failure) to Handlers, which update the
 * views. The steps share dataListInfo, allCountOfData, currentItemIndex/currentItemId,
 * answerItemIdList and the lastVoteId/lastVoteIndex paging cursor. One intBallotActivityParams
 * overload must run before anything else, because it sets instance, mContext and the views; the
 * list path needs the first overload, which also supplies the dialog and the footer.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.BallotDataAdapter;
import com.quavanex.xhbycm.bean.VotesBean;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.ViewCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 投票的Activity,类及方法比较多，方法的名称也比较长，主要是起到调用别人的界面的作用
 */
public class BallotVisitActivity extends BaseActivity {

	// 绘图时执行的区域,0代表直接投票或查看，1代表点击返回按钮后的执行
	public static int isFlagOfBackDown = 0;
	// 点击返回时是否为投票按钮执行的，0为点击结果执行的，1为投票执行的
	public static int isFlagOfBack = 0;
	/**
	 * Bound by initImageView from the single-vote layout; null until a vote has been opened, so
	 * the methods that touch them run only after initItemInfo.
	 */
	public ImageView show_ballot_left;
	public ImageView show_ballot_right;
	public ImageView show_ballot_back;
	public ImageView show_ballot_result;
	public ImageView sub_ballot_msg;
	/**
	 * Server vote id of the vote on screen, as opposed to currentItemIndex, which is its position
	 * in dataListInfo; it is sent as voteId on submit and used to fetch results.
	 */
	private int currentItemId;
	/**
	 * Set to -1 only by the article overload; nothing else here reads it.
	 */
	private int thisAttID;
	// 当前某一个投票的序列
	public int currentItemIndex = 0;
	// 所有投票项目的数量
	public int allCountOfData = 0;
	/**
	 * Cast to LinearLayout wherever it is used; its children are swapped between the list layout
	 * and the single-vote layout.
	 */
	public View viewBallotLayout;
	private ViewGroup ballotViewGroup;
	private View ballotView;
	public TextView ballot_item_content;
	/**
	 * Option ids the user has ticked. initImageView and getVotesItemResult replace it, and the
	 * answer adapter's constructor clears it, so each adapter starts with no selection.
	 */
	private ArrayList<String> answerItemIdList;
	/**
	 * Only the first overload sets this; getBollots and subBallotInfo call it without a null
	 * check, while showBallorHandler checks.
	 */
	public ProgressDialog ballot_dialog = null;
	public ListView ballotList;
	/** 投票选项的列表 */
	private ListView ballot_item_listview;
	/**
	 * Replaced wholesale by BollotGetThread on a worker thread and appended to by showMoreHandler
	 * on the handler thread.
	 */
	public ArrayList<VotesBean> dataListInfo;
	/** 投票项目列表的适配器 */
	private BallotListViewAdapter ballotAdapter = null;
	// 当前页面Flag,0表示列表，1表示投票，2表示查看结果
	public int currentHandlerFlag = 0;
	public BallotAnswerListViewAdapter ballotAnswerListAdapter = null;
	/**
	 * Written by getBollotItemResult on a worker thread and read by showBallorAnswerHandler after
	 * the success message.
	 */
	public ArrayList<HashMap<String, String>> ItemsResult;
	public View ballotListLayoutView = null;

	// 手机识别码
	public String strMobileIMEI = "";
	// 每次分页时投票ID的记录
	public int lastVoteId = 0;
	// 记录当前页面所加载最后一个投票的位置
	public int lastVoteIndex = 0;
	// 底部开始的布局
	private FooterView footerView = null;
	// 判断是否有更多的元素，如果有更多的时候，显示footerView
	private boolean isHasMore = false;
	// 每页显示投票的个数为5个
	private int voteListSize = 0;
	/**
	 * List position scrolled to after the list is rebuilt; showBallotListViewByBack sets it so
	 * returning from a vote keeps the user's place.
	 */
	private int voteListIndex = 0;
	/**
	 * Created only by the article overload.
	 */
	private AsyncImageLoader asyncImageLoader = null;

	/**
	 * Registers itself with the application object before any init call; readApp is the only state
	 * set here.
	 */
	public BallotVisitActivity(ReaderApplication mReadApp) {
		this.readApp = mReadApp;
		readApp.addActivity(BallotVisitActivity.this);
	}

	/**
	 * 模块点击的时候，直接加载所有的投票项目
	 */
	public void intBallotActivityParams(Activity ac, Context con, ProgressDialog dialog, View view,
			View listLayout) {
		// Entry for the vote list module. The host dialog, list and layouts are stored, and the
		// paging cursor is reset to the first page with five votes per page.
		instance = ac;
		mContext = con;
		ballot_dialog = dialog;
		// The list is looked up in the host Activity, so its layout must already be set.
		ballotList = (ListView) instance.findViewById(R.id.show_ballot_result);
		viewBallotLayout = view;
		ballotListLayoutView = listLayout;
		strMobileIMEI = getIMEI(mContext);
		lastVoteId = 0;
		lastVoteIndex = 0;
		voteListSize = 5;
		voteListIndex = 0;
		// Must follow the mContext assignment because FooterView is built from it.
		initFootView();
	}

	/**
	 * 文章访问时当前文章附带的投票项目
	 */
	public void intBallotActivityParams(Activity ac, Context con, View view, ViewGroup bViewGroup) {
		instance = ac;
		mContext = con;
		// Entry for votes attached to an article. It leaves ballot_dialog and footerView unset, so
		// getBollots and the list path belong to the other overload; getBollotMess is the loader
		// for this case.
		ballotView = LayoutInflater.from(mContext).inflate(R.layout.ballot_view, null);
		viewBallotLayout = view;
		ballotViewGroup = bViewGroup;
		asyncImageLoader = new AsyncImageLoader(mContext);
		strMobileIMEI = getIMEI(mContext);
		lastVoteId = 0;
		lastVoteIndex = 0;
		voteListSize = 5;
		voteListIndex = 0;
		thisAttID = -1;
	}

	/**
	 * 当点击投票的时候，调取线程，加载所有的投票信息
	 */
	public void getBollots() {
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		ballot_dialog.setMessage("加载中...");
		ballot_dialog.setIndeterminate(false);
		ballot_dialog.setCancelable(true);
		ballot_dialog.show();
		if (InfoHelper.checkNetWork(mContext) == true) {
			Thread bollotGetThread = new Thread(new BollotGetThread(false));
			bollotGetThread.start();
		} else {
			ballot_dialog.hide();
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 当文章附带项目调用时，直接调用线程去直接去加载投票信息
	 */
	public void getBollotMess() {
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		if (InfoHelper.checkNetWork(mContext) == true) {
			Thread bollotGetThread = new Thread(new BollotGetThread());
			bollotGetThread.start();
		} else {
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 投票设置过程中的参数
	 */
	public HashMap<String, String> setBollatParams(boolean isMore) {
		// Builds the query map. For a follow-up page, isMore sends the cursor left by the previous
		// page; otherwise both are 0. Example: after a page whose fifth vote has id 88, a
		// follow-up sends lastVoteId 88 and rowNumber 4.
		HashMap<String, String> dataParams = new HashMap<String, String>();
		dataParams.put("siteId", String.valueOf(ReaderApplication.siteid));
		if (isMore) {
			dataParams.put("lastVoteId", String.valueOf(lastVoteId));
			dataParams.put("rowNumber", String.valueOf(lastVoteIndex));
		} else {
			dataParams.put("lastVoteId", String.valueOf(0));
			dataParams.put("rowNumber", String.valueOf(0));
		}
		dataParams.put("count", String.valueOf(voteListSize));
		dataParams.put("deviceId", String.valueOf(strMobileIMEI));
		return dataParams;
	}

	public ArrayList<VotesBean> getDataBollatInfo(boolean isMore) {
		// The server list's first element only carries the has-more flag. Example: 6 beans come
		// back, the marker is removed, and 5 votes remain, giving lastVoteIndex 4 and lastVoteId
		// from that fifth vote. If only the marker comes back, an empty list is returned and the
		// cursor is unchanged; a null or empty response returns null and leaves isHasMore as it
		// was.
		ArrayList<VotesBean> votesMsg = ReaderHelper.getAllItems(readApp.voteServer, setBollatParams(isMore));
		if (votesMsg != null && votesMsg.size() > 0) {
			// 第一项只携带是否还有更多的标记
			isHasMore = votesMsg.get(0).isHasMore();
			votesMsg.remove(0);
			if (votesMsg.size() > 0) {
				// lastVoteIndex is the index within this page, not across all loaded votes.
				lastVoteIndex = votesMsg.size() - 1;
				lastVoteId = votesMsg.get(lastVoteIndex).getVoteId();
			}
		} else {
			votesMsg = null;
		}
		return votesMsg;
	}

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs this
	 * object; the worker threads post here to get back onto it.
	 */
	private Handler showBallorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (ballot_dialog != null)
				ballot_dialog.hide();
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			// Code 0 means no votes; emptying the adapter clears the list it shares with the old
			// data before the toast.
			if (msg.what == 0) {
				if (ballotAdapter != null) {
					ballotAdapter.clearData();
					ballotAdapter.notifyDataSetChanged();
					makeShortText(instance, "暂无投票信息！");
				} else {
					makeShortText(instance, "暂无投票信息！");
				}
			} else {
				showListViewInfo();
			}
		}
	};

	/**
	 * A new adapter is built every time. The footer is added only while none is present, and
	 * before setAdapter so the list includes it.
	 */
	public void showListViewInfo() {
		ballotAdapter = new BallotListViewAdapter(instance, dataListInfo);
		if (ballotList.getFooterViewsCount() != 1)
			ballotList.addFooterView(footerView);
		ballotList.setAdapter(ballotAdapter);
		ballotAdapter.setData(dataListInfo);
		ballotAdapter.notifyDataSetChanged();
		// Restores the position saved by showBallotListViewByBack; it is 0 after a fresh load.
		ballotList.setSelection(voteListIndex);
		if (isHasMore) {
			footerView.setTextView("更多投票");
			footerView.setBackgroundResource(R.drawable.list_selector_ballot);
			footerView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Pages are requested only from the footer click; the listener is reattached
					// on each rebuild.
					getMoreVotesMsg();
				}
			});
		} else {
			// With no further pages, the footer is dropped so it cannot request again.
			ballotList.removeFooterView(footerView);
		}
	}

	/**
	 * 当点击更多按钮的时候调用的方法，向服务器请求更多投票
	 */
	public void getMoreVotesMsg() {
		// The footer switches to a loading state at once. showMoreHandler turns the spinner off
		// only when more pages remain; otherwise it removes the footer.
		if (InfoHelper.checkNetWork(mContext) == true) {
			footerView.setTextView("数据获取中..");
			footerView.setProgressVisibility(View.VISIBLE);
			Thread bollotGetThread = new Thread(new GetMoreVoteThread());
			bollotGetThread.start();
		} else {
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 初始化所点击投票项目的内容
	 */
	public void initItemInfo(int id) {
		// Replaces the list with the single-vote layout. The new layout must be attached before
		// initImageView, because its findViewById calls search the host Activity's view tree.
		currentItemIndex = id;
		isFlagOfBackDown = 2;
		((LinearLayout) viewBallotLayout).removeAllViewsInLayout();
		LayoutInflater inflater = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View ballot_aloneItem = inflater.inflate(R.layout.ballot_layout_alone_item, null);
		((LinearLayout) viewBallotLayout).addView(ballot_aloneItem);
		initImageView(currentItemIndex);
		setBallotAnswerAdapter(currentItemIndex);
	}

	public void initImageView(int id) {
		// These ids exist only in the single-vote layout just added.
		sub_ballot_msg = (ImageView) instance.findViewById(R.id.ballot_click_vote);
		show_ballot_result = (ImageView) instance.findViewById(R.id.ballot_show_result);
		show_ballot_left = (ImageView) instance.findViewById(R.id.ballot_left_img);
		show_ballot_right = (ImageView) instance.findViewById(R.id.ballot_right_img);
		show_ballot_back = (ImageView) instance.findViewById(R.id.ballot_back_vote);
		ballot_item_content = (TextView) instance.findViewById(R.id.ballot_alone_item_content);
		ballot_item_listview = (ListView) instance.findViewById(R.id.ballot_item_answer_listview);
		// Fresh selection list for this vote.
		answerItemIdList = new ArrayList<String>();

		isShowLeftRightImg(id);
		sub_ballot_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission needs both network and at least one ticked option. subBallot checks
				// the count again on the worker thread.
				if (InfoHelper.checkNetWork(mContext) == true) {
					if (answerItemIdList.size() > 0)
						subBallotInfo();
					else
						Toast.makeText(mContext, "请选择投票问题答案", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			}
		});
		show_ballot_result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showBallotResult(currentItemIndex);
			}
		});
		// The index moves before the branch. isShowLeftRightImg hides the arrow at each end, which
		// keeps the index within 0 to allCountOfData - 1.
		show_ballot_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearListViewData();
				currentItemIndex--;
				// Mode 1 (answering) redraws the options; any other mode fetches the neighbouring
				// vote's results.
				if (currentHandlerFlag == 1) {
					setBallotAnswerAdapter(currentItemIndex);
					isShowLeftRightImg(currentItemIndex);
				} else {
					showBallotResult(currentItemIndex);
					isShowLeftRightImg(currentItemIndex);
				}
			}
		});
		show_ballot_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearListViewData();
				currentItemIndex++;
				if (currentHandlerFlag == 1) {
					setBallotAnswerAdapter(currentItemIndex);
					isShowLeftRightImg(currentItemIndex);
				} else {
					showBallotResult(currentItemIndex);
					isShowLeftRightImg(currentItemIndex);
				}
			}
		});
		show_ballot_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBackListenerEvent();
			}
		});
	}

	/**
	 * Works only for indexes inside the loaded data. The vote button is visible only when isPast
	 * is true and isVoteFinish is false, the same test the answer adapter uses to make rows
	 * clickable.
	 */
	public void setBallotAnswerAdapter(int id) {
		if (dataListInfo != null && id < allCountOfData) {
			VotesBean votesData = dataListInfo.get(id);
			ArrayList<HashMap<String, String>> voteItems = ReaderHelper.getItemInfo(votesData.getVoteOptions());
			if (voteItems != null) {
				boolean isVoteFinish = votesData.isVoteFinish();
				boolean isVotePast = votesData.isPast();
				if (isVotePast && !isVoteFinish) {
					sub_ballot_msg.setVisibility(View.VISIBLE);
				} else {
					if (sub_ballot_msg != null)
						sub_ballot_msg.setVisibility(View.INVISIBLE);
					else
						sub_ballot_msg.setVisibility(View.VISIBLE);
				}
				// The id is taken here so a later submit posts to the vote now displayed.
				currentItemId = votesData.getVoteId();
				ballot_item_content.setText(votesData.getVoteTitle());
				ballot_item_listview.setVisibility(View.VISIBLE);
				// The constructor clears answerItemIdList, so switching votes drops the earlier
				// selection.
				ballotAnswerListAdapter = new BallotAnswerListViewAdapter(instance, voteItems,
						votesData.getVoteCount(), votesData.isVoteIsMulti(), isVoteFinish, isVotePast);

				ballot_item_listview.setAdapter(ballotAnswerListAdapter);
				ballot_item_listview.setCacheColorHint(Color.TRANSPARENT);
				show_ballot_result.setVisibility(View.VISIBLE);
			} else {
				// Options that can't be parsed leave a blank title, and neither the vote nor the
				// result action is offered.
				ballot_item_content.setText("");
				Toast.makeText(mContext, "暂无投票数据", Toast.LENGTH_SHORT).show();
				sub_ballot_msg.setVisibility(View.INVISIBLE);
				show_ballot_result.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * Example with allCountOfData 3: id 0 shows only the right arrow, id 2 only the left, and id 1
	 * both. A single vote, or a negative id, hides both.
	 */
	public void isShowLeftRightImg(int id) {
		if (allCountOfData > 1 && id >= 0) {
			if (id == 0) {
				show_ballot_left.setVisibility(View.INVISIBLE);
				show_ballot_right.setVisibility(View.VISIBLE);

			} else if (id == (allCountOfData - 1)) {
				show_ballot_left.setVisibility(View.VISIBLE);
				show_ballot_right.setVisibility(View.INVISIBLE);
			} else {
				show_ballot_left.setVisibility(View.VISIBLE);
				show_ballot_right.setVisibility(View.VISIBLE);
			}
		} else {
			show_ballot_left.setVisibility(View.INVISIBLE);
			show_ballot_right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Uses the list index to find the vote id. isFlagOfBack 0 makes the back button return to this
	 * vote's options rather than to the list.
	 */
	public void showBallotResult(int id) {
		currentItemId = dataListInfo.get(id).getVoteId();
		isFlagOfBackDown = 3;
		isFlagOfBack = 0;
		sub_ballot_msg.setVisibility(View.GONE);
		show_ballot_result.setVisibility(View.GONE);
		show_ballot_back.setVisibility(View.VISIBLE);
		currentHandlerFlag = 2;
		getVotesItemResult(currentItemId);
	}

	/**
	 * 获得某一个投票的问题的所有的选项
	 */
	public void getVotesItemResult(int id) {
		// Touches on the navigation and action buttons are swallowed while results load; only the
		// success message re-enables them.
		setImgViewListener(0);
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		ballot_item_content.setText("数据获取中...");
		answerItemIdList = new ArrayList<String>();
		Thread threadBollotAnswer = new Thread(new getBollotItemResult(id));
		threadBollotAnswer.start();
	}

	/**
	 * Only the success branch hides the progress bar and restores the buttons; on code 0 just a
	 * toast is shown.
	 */
	private Handler showBallorAnswerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				makeShortText(mContext, "投票结果信息获取异常，请稍后再试！");
			} else {
				AndroidReader.progressBarDisplay(false, readApp.thisAttName);
				setImgViewListener(1);
				setBallotResultAdapter(currentItemId, currentItemIndex);
			}
		}
	};

	/**
	 * Mode is already 2 here, so the adapter draws result bars. The count and flags passed are
	 * ignored in that mode, and the title comes from the list index, not from itemId.
	 */
	public void setBallotResultAdapter(int itemId, int id) {
		ballot_item_content.setText(dataListInfo.get(id).getVoteTitle());
		int valueCount = 0;
		ballot_item_listview.setVisibility(View.VISIBLE);
		ballotAnswerListAdapter = new BallotAnswerListViewAdapter(instance, ItemsResult, valueCount, false, false,
				false);
		ballot_item_listview.setAdapter(ballotAnswerListAdapter);
		ballot_item_listview.setCacheColorHint(Color.TRANSPARENT);
	}

	private int getSystemWidth() {
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		instance.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		int iWidth = displaysMetrics.widthPixels;
		return iWidth;
	}

	/**
	 * Returns 10 px when decoding throws, for example when the resource can't be read as a bitmap.
	 * The result sets the height of the result bars.
	 */
	private int getImageHeight(int id) {
		int iImageBackHeight = 10;
		try {
			Bitmap bitmapOrg = BitmapFactory.decodeResource(mContext.getResources(), id);
			iImageBackHeight = bitmapOrg.getHeight();
		} catch (Exception e) {
		}
		return iImageBackHeight;
	}

	/**
	 * The dialog is hidden, and the outcome reported, by subBallotHandler.
	 */
	public void subBallotInfo() {
		AndroidReader.progressBarDisplay(true, readApp.thisAttName);
		ballot_dialog.setMessage("投票中...");
		ballot_dialog.setIndeterminate(false);
		ballot_dialog.setCancelable(true);
		ballot_dialog.show();
		Thread threadBollotSub = new Thread(new SubBollotData());
		threadBollotSub.start();
	}

	/**
	 * Reads isFlagOfBack, which showBallotResult sets to 0 and showBallotResultBySub sets to 1.
	 */
	public void setBackListenerEvent() {
		// 0为查看结果时点击返回，回到投票项；1为投票以后的返回，回到列表
		if (isFlagOfBack == 0) {
			currentHandlerFlag = 1;
			initItemInfo(currentItemIndex);
		} else {
			showBallotListViewByBack();
		}
	}

	/**
	 * 当投票成功的时候，调用此方法查看投票结果
	 */
	private void showBallotResultBySub(int id) {
		// Unlike showBallotResult, the argument is already the vote id, not a list index.
		// isFlagOfBack 1 sends the back button to the list after voting.
		isFlagOfBackDown = 3;
		isFlagOfBack = 1;
		sub_ballot_msg.setVisibility(View.GONE);
		show_ballot_result.setVisibility(View.GONE);
		show_ballot_back.setVisibility(View.VISIBLE);
		currentHandlerFlag = 2;
		getVotesItemResult(id);
	}

	/**
	 * 点击返回按钮时，重新初始化列表
	 */
	public void showBallotListViewByBack() {
		// Shows the list layout again. If BallotDataAdapter.dataList has data, the existing
		// adapter is reattached. Otherwise the list is reloaded in one request as large as
		// everything loaded so far, scrolled to the vote just left. Example: 12 loaded while
		// viewing index 7 requests count 12 and selects row 7.
		isFlagOfBackDown = 1;
		footerView.setProgressVisibility(View.GONE);
		((LinearLayout) viewBallotLayout).removeAllViewsInLayout();
		((LinearLayout) viewBallotLayout).addView(ballotListLayoutView);
		if (BallotDataAdapter.dataList != null && BallotDataAdapter.dataList.size() > 0) {
			if (ballotAdapter == null)
				ballotAdapter = new BallotListViewAdapter(instance, dataListInfo);
			ballotList.setAdapter(ballotAdapter);
		} else {
			voteListSize = allCountOfData;
			voteListIndex = currentItemIndex;
			getBollots();
		}
	}

	/**
	 * 投票项目的列表显示主的程序
	 */
	class BallotListViewAdapter extends ArrayAdapter<VotesBean> {
		/**
		 * The adapter keeps its own reference to the list and overrides getCount and getItem to
		 * read it, so setData can swap lists. clearData empties the same object as dataListInfo.
		 */
		ArrayList<VotesBean> votesList = new ArrayList<VotesBean>();

		public BallotListViewAdapter(Activity act, ArrayList<VotesBean> votes) {
			super(act, 0, votes);
			votesList = votes;
		}

		@Override
		public int getCount() {
			return votesList.size();
		}

		@Override
		public VotesBean getItem(int position) {
			return votesList.get(position);
		}

		public void setData(ArrayList<VotesBean> dataList) {
			this.votesList = dataList;
		}

		public void clearData() {
			if (this.votesList != null)
				this.votesList.clear();
		}

		/**
		 * Rows are recycled through ViewCache. Each bind shows the vote's count and title, and a
		 * click opens that vote in answer mode.
		 */
		@Override
		public View getView(final int currentIndex, View convertView, ViewGroup parent) {
			Activity activity = (Activity) this.getContext();

			ViewCache viewCache;

			View rowView = convertView;
			if (rowView == null) {
				LayoutInflater lInflater = activity.getLayoutInflater();
				rowView = lInflater.inflate(R.layout.ballot_layout_line, parent, false);
				// configure view holder
				viewCache = new ViewCache(rowView);
				rowView.setTag(viewCache);
			} else {
				viewCache = (ViewCache) rowView.getTag();
			}

			VotesBean voteBean = getItem(currentIndex);
			TextView label = viewCache.getTextViewName();
			label.setText(R.string.ballot_name);

			TextView ballot_num = viewCache.getTextViewNum();

			ballot_num.setText(String.valueOf(voteBean.getVoteCount()));

			TextView ballot_content = viewCache.getTextViewContent();
			ballot_content.setText(voteBean.getVoteTitle());

			// currentIndex is final so the listener keeps the row position it was bound with.
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					currentHandlerFlag = 1;
					initItemInfo(currentIndex);
				}
			});

			rowView.setBackgroundResource(R.drawable.list_selector_ballot);
			return rowView;
		}
	}

	/**
	 * Renders one vote's options. currentHandlerFlag 1 gives selectable rows; any other value
	 * gives result rows with a proportional coloured bar. The mode is read on each getView call,
	 * not at construction.
	 */
	class BallotAnswerListViewAdapter extends ArrayAdapter<HashMap<String, String>> {
		Activity actListView = null;
		boolean isRadio = false;

		public BallotAnswerListViewAdapter(Activity act, List<HashMap<String, String>> data, int votesCount,
				boolean isMult, boolean isVoteFinish, boolean isPast) {
			super(act, 0, data);
			this.actListView = act;
			// A vote that isn't multi-choice uses radio buttons.
			this.isRadio = !isMult;
			answerItemIdList.clear();
			iSystemWidth = getSystemWidth();
			this.isVoteFinish = isVoteFinish;
			this.isPast = isPast;
			// Six bar drawables; result positions wrap onto them.
			vote_image = new int[] { R.drawable.vote_color_1, R.drawable.vote_color_2, R.drawable.vote_color_3,
					R.drawable.vote_color_4, R.drawable.vote_color_5, R.drawable.vote_color_1 };
		}

		/**
		 * View id of the radio last checked, or -1 before any choice, used to uncheck it when
		 * another row is chosen.
		 */
		private int radioButtonId = -1;
		int iSystemWidth = 0;
		int[] vote_image = null;
		boolean isVoteFinish = false;
		boolean isPast = true;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> answerMsg = getItem(position);
			LinearLayout layout = new LinearLayout(actListView);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			if (currentHandlerFlag == 1) {
				layout.setOrientation(LinearLayout.HORIZONTAL);
				if (isRadio) {
					final RadioButton radioButton = new RadioButton(actListView);
					radioButton.setPadding(30, 0, 10, 0);
					radioButton.setChecked(false);
					// An id derived from the position lets the previous choice be found with
					// findViewById. Example: position 2 gets id 103.
					radioButton.setId(position + 101);
					layout.addView(radioButton);
					TextView textView = new TextView(actListView);
					textView.setText(MapUtils.getString(answerMsg, "optionDescription"));
					textView.setTextSize(20);
					layout.addView(textView);
					// The button itself isn't clickable; the whole row's listener drives it.
					radioButton.setClickable(false);
					radioButton.setButtonDrawable(R.drawable.radio);
					layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Single choice: the tapped row is checked, the previously checked
							// radio is unchecked by id, and the selection list is replaced with
							// this one option id. Tapping the checked row again only re-asserts
							// that state.
							if (!radioButton.isChecked()) {
								radioButton.setChecked(true);
								if (radioButtonId != -1) {
									RadioButton rb = (RadioButton) actListView.findViewById(radioButtonId);
									if (rb != null)
										rb.setChecked(false);
								}
								radioButtonId = radioButton.getId();
								answerItemIdList.clear();
								answerItemIdList.add(MapUtils.getString(answerMsg, "optionId"));
							} else {
								radioButton.setChecked(true);
								answerItemIdList.clear();
								answerItemIdList.add(MapUtils.getString(answerMsg, "optionId"));
							}
						}
					});
				} else {
					final CheckBox checkBox = new CheckBox(actListView);
					checkBox.setPadding(30, 0, 10, 0);
					checkBox.setClickable(false);
					checkBox.setButtonDrawable(R.drawable.checkbox);
					layout.addView(checkBox);
					TextView textView = new TextView(actListView);
					textView.setText(MapUtils.getString(answerMsg, "optionDescription"));
					textView.setTextSize(20);
					layout.addView(textView);
					layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Multiple choice: a tap toggles the box and adds or removes that
							// option id. remove(Object) drops the first equal string.
							if (checkBox.isChecked()) {
								checkBox.setChecked(false);
								answerItemIdList.remove(MapUtils.getString(answerMsg, "optionId"));
							} else {
								checkBox.setChecked(true);
								answerItemIdList.add(MapUtils.getString(answerMsg, "optionId"));
							}
						}
					});
				}
				// Rows accept taps under the same condition that shows the vote button.
				if (isPast && !isVoteFinish) {
					layout.setClickable(true);
				} else {
					layout.setClickable(false);
				}
			} else {
				// Result row: the option text on the left, a "defaultValue/value" count on the
				// right, and below it a grey strip with a coloured bar laid over it.
				layout.setOrientation(LinearLayout.VERTICAL);
				RelativeLayout relative = new RelativeLayout(actListView);
				RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				relative.setLayoutParams(firstLayoutParams);
				TextView title = new TextView(actListView);
				title.setText(MapUtils.getString(answerMsg, "optionDescription"));
				title.setTextSize(15);
				title.setPadding(10, 3, 0, 2);
				RelativeLayout.LayoutParams lp01 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp01.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				relative.addView(title, lp01);
				RelativeLayout.LayoutParams lp02 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp02.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				TextView num = new TextView(actListView);
				// A blank defaultValue is shown as 0. Example: defaultValue "3" and value 12
				// display "3/12".
				String strValueDemo = MapUtils.getString(answerMsg, "defaultValue");
				int iValueCount = MapUtils.getInteger(answerMsg, "value");
				if (StringUtils.isBlank(strValueDemo)) {
					strValueDemo = "0";
				}
				num.setText(strValueDemo + "/" + String.valueOf(iValueCount));
				num.setTextSize(15);
				num.setPadding(0, 3, 10, 2);
				relative.addView(num, lp02);
				layout.addView(relative);
				// Wraps to the six drawables. Example: position 7 uses index 1; positions 0 to 5
				// are used as they are.
				if (position > 5)
					position = position % 6;
				int backHeight = getImageHeight(vote_image[position]);
				FrameLayout frameText = new FrameLayout(actListView);
				FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				frameText.setLayoutParams(frameParams);
				TextView textBack = new TextView(actListView);
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, backHeight);
				textBack.setLayoutParams(textParams);
				textBack.setBackgroundColor(Color.GRAY);
				frameText.addView(textBack);
				// The bar is skipped when value is 0, which also avoids dividing by zero.
				if (iValueCount > 0) {
					TextView textImage = new TextView(actListView);
					// Bar width is the share of the screen width, multiplied before dividing to
					// keep integer precision. Example: 720 px wide and 3 of 12 gives 3*720/12 =
					// 180 px. A defaultValue that isn't an integer makes parseInt throw
					// NumberFormatException.
					int imageWidth = Integer.parseInt(strValueDemo) * iSystemWidth / iValueCount;
					textImage.setWidth(imageWidth);
					Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.vote_see);
					textImage.setBackgroundResource(vote_image[position]);
					textImage.setAnimation(anim);
					LinearLayout.LayoutParams textImageParams = new LinearLayout.LayoutParams(imageWidth, backHeight);
					frameText.addView(textImage, textImageParams);
				}
				layout.addView(frameText);
			}
			layout.setBackgroundColor(Color.WHITE);
			layout.setPadding(5, 2, 5, 2);
			return layout;
		}
	}

	/**
	 * 根据投票ID获取该投票的结果
	 */
	class getBollotItemResult implements Runnable {
		/**
		 * Runs on a worker thread. It stores the result list in ItemsResult before posting, so the
		 * handler reads the finished data.
		 */
		int iId = 0;

		public getBollotItemResult(int id) {
			this.iId = id;
		}

		@Override
		public void run() {
			ItemsResult = ReaderHelper.getItemResult(readApp.voteServer, iId);
			if (ItemsResult != null && ItemsResult.size() > 0) {
				showBallorAnswerHandler.sendEmptyMessage(1);
			} else {
				showBallorAnswerHandler.sendEmptyMessage(0);
			}

		}

	}

	/**
	 * Each chosen option is sent as its own optionIds pair. Example: two options give voteId,
	 * optionIds, optionIds, deviceId, customerId.
	 */
	public ArrayList<NameValuePair> setVotesData() {
		ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("voteId", String.valueOf(currentItemId)));
		for (int k = 0; k < answerItemIdList.size(); k++) {
			data.add(new BasicNameValuePair("optionIds", String.valueOf(answerItemIdList.get(k))));
		}
		data.add(new BasicNameValuePair("deviceId", strMobileIMEI));

		data.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
		return data;
	}

	/**
	 * After a successful vote, the results of the same vote id are fetched and shown.
	 */
	private Handler subBallotHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			ballot_dialog.hide();
			AndroidReader.progressBarDisplay(false, readApp.thisAttName);
			if (msg.what == 0) {
				Toast.makeText(mContext, "投票失败！", Toast.LENGTH_SHORT).show();
			} else if (msg.what == 1) {

				Toast.makeText(mContext, "投票成功，将跳转到结果页面", Toast.LENGTH_SHORT).show();
				showBallotResultBySub(currentItemId);
			}

		}
	};

	/**
	 * Does the network submit off the UI thread and reports 1 for success or 0 for failure.
	 */
	class SubBollotData implements Runnable {
		@Override
		public void run() {
			if (subBallot()) {
				subBallotHandler.sendEmptyMessage(1);
			} else {
				subBallotHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * An empty selection returns false without contacting the server.
	 */
	public boolean subBallot() {
		boolean isSuccess = false;
		int iSize = answerItemIdList.size();
		if (iSize > 0) {
			isSuccess = ReaderHelper.subBallotInfo(readApp.voteServer, setVotesData());
		}
		return isSuccess;
	}

	/**
	 * Flag 0 makes every listener return true, consuming the touch so the click listeners don't
	 * fire; any other flag lets touches through. The listeners replace the previous ones each
	 * call.
	 */
	public void setImgViewListener(int iFlag) {
		boolean isFlag = true;
		if (iFlag == 0)
			isFlag = true;
		else
			isFlag = false;
		final boolean swallowTouch = isFlag;
		show_ballot_left.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swallowTouch;
			}
		});
		show_ballot_right.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swallowTouch;
			}
		});
		show_ballot_back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swallowTouch;
			}
		});
		sub_ballot_msg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swallowTouch;
			}
		});
		show_ballot_result.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return swallowTouch;
			}
		});
	}

	/** 启动分页线程 */
	class GetMoreVoteThread implements Runnable {
		/**
		 * Fetches the next page on a worker thread. The handler appends it to the shared list,
		 * updates the count and refreshes the adapter.
		 */
		@Override
		public void run() {
			// getDataBollatInfo also updates isHasMore and the paging cursor here, on the worker
			// thread.
			ArrayList<VotesBean> moreData = getDataBollatInfo(true);
			if (moreData != null && moreData.size() > 0) {
				showMoreHandler.sendMessage(showMoreHandler.obtainMessage(1, moreData));
			} else
				showMoreHandler.sendEmptyMessage(0);
		}

	}

	/** 分页数据加载后的处理 */
	private Handler showMoreHandler = new Handler() {
		// Code 0 drops the footer. This includes a page with only the marker, because
		// getDataBollatInfo then returns an empty list.
		@Override
		public void handleMessage(Message msg) {

			// 判断是否还有更多数据，没有数据则去除底部视图
			if (msg.what == 0)
				ballotList.removeFooterView(footerView);
			else {
				// Appends the page and updates the count, so the arrows in the single-vote view
				// can reach the new votes.
				dataListInfo.addAll((ArrayList<VotesBean>) msg.obj);
				allCountOfData = dataListInfo.size();
				// 给当前Adapter添加数据
				ballotAdapter.setData(dataListInfo);
				// 通知当前数据适配器刷新
				ballotAdapter.notifyDataSetChanged();
				// Uses isHasMore from this page's marker to decide whether the footer stays.
				if (isHasMore) {
					// 在底部视图中设置标题
					footerView.setTextView("更多投票");
					// 关闭底部的视图进度条
					footerView.setProgressVisibility(View.GONE);
					// 判断是否有加载更多视图，没有则添加
					if (ballotList.getFooterViewsCount() != 1) {
						ballotList.addFooterView(footerView);
					}
				} else {
					// 去除底部视图
					ballotList.removeFooterView(footerView);
				}
			}

		}
	};

	/**
	 * Needs mContext, so the first overload calls it after assigning the context. The spinner
	 * starts hidden.
	 */
	public void initFootView() {
		footerView = new FooterView(mContext);
		footerView.setGravity(Gravity.CENTER);
		footerView.setProgressVisibility(View.GONE);
	}

	/**
	 * Fetches one page and replaces dataListInfo with it. allCountOfData is updated only when the
	 * page has votes; otherwise the handler gets 0.
	 */
	class BollotGetThread implements Runnable {
		boolean isMore = false;

		BollotGetThread() {

		}

		BollotGetThread(boolean isMore) {
			this.isMore = isMore;
		}

		@Override
		public void run() {
			dataListInfo = getDataBollatInfo(isMore);
			if (dataListInfo != null && dataListInfo.size() > 0) {
				allCountOfData = dataListInfo.size();
				showBallorHandler.sendEmptyMessage(1);
			} else {
				showBallorHandler.sendEmptyMessage(0);
			}

		}

	}

	/**
	 * Hides the option list while the next vote or its results load, so stale rows aren't shown.
	 */
	public void clearListViewData() {
		if (ballot_item_listview != null)
			ballot_item_listview.setVisibility(View.INVISIBLE);
	}
}
