/*
 * Shows a user's sign-in record. On each SignData the view model publishes, the fragment fills the
 * score and day totals, lists seven scoring activities in a RecyclerView, and draws a ten-day
 * strip that ends at the reward day. getCurrentDate sets currentTime to today and refills days
 * through getCurrentWeek before initDayList paints the strip, so days and currentTime are shared
 * state that must be rebuilt in that order. Dates are held as "MM.dd" strings from DateToStr, so
 * today is matched to a strip slot by month and day only.
 */
package com.fenvinia.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinia.common.base.BaseFragment
import com.fenvinia.network.entity.SignData
import com.fenvinia.network.entity.SignData.SignItem
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.SignListAdapter
import com.fenvinia.news.databinding.FragmentNewSignBinding
import com.fenvinia.news.viewmodel.MySignViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class NewSignFragment : BaseFragment<FragmentNewSignBinding, MySignViewModel>() {
    /**
     * Ten "MM.dd" strings, oldest first. Index i is strip slot i, and the last entry is the reward
     * day.
     */
    var days: MutableList<String> = ArrayList()
    /**
     * Today's date as "MM.dd". initDayList dereferences it with !!, so it must be set before the
     * strip is drawn.
     */
    var currentTime: String? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_new_sign
    }

    override fun initVariableId(): Int {
        return BR.vModel
    }

    override fun initData() {
        super.initData()
        binding!!.imgBack.setOnClickListener(View.OnClickListener { activity?.finish() })
        // Starts the fetch. Results arrive through mEvent below, which is handled once per emitted
        // SignData.
        viewModel!!.getSignData()
        viewModel!!.mEvent.observe(this@NewSignFragment) { obj: SignData ->
            getCurrentDate(obj)
            binding!!.tvScore.setText("" + obj.userScore)
            binding!!.tvDay.setText("" + obj.days)
            binding!!.tvCurrentScore.setText("" + obj.sumScore)
            // Seven rows in a fixed display order, each pairing a label with the matching count,
            // score and times fields of SignData.
            val list: List<SignItem> = mutableListOf(
                SignItem("登录", obj.dayFirstLoginCount, obj.dayFirstLoginScore, obj.dayFirstLoginTimes),//登录
                SignItem("阅读", obj.readCount, obj.readScore, obj.readTimes),//阅读
                SignItem("分享", obj.shareCount, obj.shareScore, obj.shareTimes),//分享
                SignItem("答题", obj.answerQuestionCount, obj.answerQuestionScore, obj.answerQuestionTimes),//答题
                SignItem("点赞", obj.praiseCount, obj.praiseScore, obj.praiseTimes),//点赞
                SignItem("评论", obj.discussCount, obj.discussScore, obj.discussTimes),//评论
                SignItem("邀请注册", obj.inviteCount, obj.inviteScore, obj.inviteTimes)//邀请注册
            )
            // A new adapter and layout manager are installed on every emission, so the list only
            // ever shows the latest SignData.
            val adapter = SignListAdapter(list);
            binding!!.rvDay.setLayoutManager(LinearLayoutManager(context))
            binding!!.rvDay.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Paints the ten-day strip from days and currentTime: slot labels, sign icons and the
     * connectors between neighbouring slots.
     */
    private fun initDayList() {
        val imageViews: List<ImageView> = mutableListOf(
            binding!!.iv1,
            binding!!.iv2,
            binding!!.iv3,
            binding!!.iv4,
            binding!!.iv5,
            binding!!.iv6,
            binding!!.iv7,
            binding!!.iv8,
            binding!!.iv9,
            binding!!.iv10
        )
        val textViews: List<TextView> = mutableListOf(
            binding!!.tv1,
            binding!!.tv2,
            binding!!.tv3,
            binding!!.tv4,
            binding!!.tv5,
            binding!!.tv6,
            binding!!.tv7,
            binding!!.tv8,
            binding!!.tv9,
            binding!!.tv10
        )
        // Each pair holds the two segments of one connector. views[k] joins slot k to slot k+1, so
        // greying views[i - 1] greys the line leading into slot i.
        val v1: MutableList<View> = mutableListOf(binding!!.viewLeft1, binding!!.viewRight1)
        val v2: MutableList<View> = mutableListOf(binding!!.viewLeft2, binding!!.viewRight2)
        val v3: MutableList<View> = mutableListOf(binding!!.viewLeft3, binding!!.viewRight3)
        val v4: MutableList<View> = mutableListOf(binding!!.viewLeft4, binding!!.viewRight4)
        val v5: MutableList<View> = mutableListOf(binding!!.viewRight5, binding!!.viewRight5)
        val v6: MutableList<View> = mutableListOf(binding!!.viewLeft6, binding!!.viewRight6)
        val v7: MutableList<View> = mutableListOf(binding!!.viewLeft7, binding!!.viewRight7)
        val v8: MutableList<View> = mutableListOf(binding!!.viewLeft8, binding!!.viewRight8)
        val v9: MutableList<View> = mutableListOf(binding!!.viewLeft9, binding!!.viewRight9)
        val views: MutableList<List<View>> = ArrayList()
        views.add(v1)
        views.add(v2)
        views.add(v3)
        views.add(v4)
        views.add(v5)
        views.add(v6)
        views.add(v7)
        views.add(v8)
        views.add(v9)
        // Stays 0 when today is not among the ten dates, in which case only slot 0 counts as
        // signed.
        var signLocation = 0
        // Today's slot gets the darker colour, 12sp text and a fixed label in place of its date.
        // Every other slot shows its date in the lighter colour at 11sp.
        for (i in days.indices) {
            if (currentTime!!.endsWith(days[i])) { //当前时间，变色
                signLocation = i
                textViews[i].setTextColor(resources.getColor(R.color.color_33))
                textViews[i].setText("今天") //当前时间
                textViews[i].setTextSize(12f)
            } else {
                textViews[i].setTextColor(resources.getColor(R.color.color_c1))
                textViews[i].setText(days[i])
                textViews[i].setTextSize(11f)
            }
        }
        // Example: signLocation 6 gives slots 0 to 6 the signed icon and slots 7 and 8 the
        // unsigned icon, and greys connectors 6, 7 and 8. i - 1 is never negative here because i >
        // signLocation ≥ 0 implies i ≥ 1.
        for (i in days.indices) {
            if (i != 9) {
                if (i > signLocation) { //未签到
                    imageViews[i].setImageResource(R.mipmap.icon_undo_sign_jhd)
                    views[i - 1][0].setBackgroundColor(resources.getColor(R.color.color_E7))
                    views[i - 1][1].setBackgroundColor(resources.getColor(R.color.color_E7))
                } else {
                    imageViews[i].setImageResource(R.mipmap.icon_do_sign_jhd)
                }
            } else {
                // Slot 9's icon is left as the layout sets it. Only the connector into slot 9 is
                // greyed, and only when today is not slot 9.
                if (signLocation != 9) {
                    views[i - 1][0].setBackgroundColor(resources.getColor(R.color.color_E7))
                    views[i - 1][1].setBackgroundColor(resources.getColor(R.color.color_E7))
                }
            }
        }
    }

    /**
     * 功能描述：获取当前日期
     */
    private fun getCurrentDate(obj: SignData) {
        val rewardDay = obj.rewardDay
        Log.e("reward_day_str", "reward_day_str:$rewardDay")
        // If parsing fails, date keeps the current time, so the strip then ends at today.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date = Date()
        try {
            date = sdf.parse(rewardDay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 0)
        currentTime = DateToStr(calendar.time)
        // Must run after currentTime is set, because initDayList compares against both. Each answer
        // draws the strip anew from its own ten days.
        days.clear()
        getCurrentWeek(date)
        initDayList()
    }

    /**
     * 功能描述：获取截至奖励日的十天日期
     */
    private fun getCurrentWeek(rewardDay: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = rewardDay
        Log.e("rewardDay", "rewardDay:$rewardDay")
        // Steps back nine days, then forward one day at a time, adding ten dates from the reward
        // day minus nine up to the reward day itself. Calendar carries the steps across month and
        // year boundaries.
        calendar.add(Calendar.DATE, -9)
        days.add(DateToStr(calendar.time))
        Log.e("firstDay", "firstDay:" + DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
        calendar.add(Calendar.DATE, 1)
        days.add(DateToStr(calendar.time))
    }

    /**
     * The format has no year, so dates a year apart produce the same string.
     */
    fun DateToStr(date: Date): String {
        val formatter =
            SimpleDateFormat("MM.dd")
        return formatter.format(date)
    }
}
