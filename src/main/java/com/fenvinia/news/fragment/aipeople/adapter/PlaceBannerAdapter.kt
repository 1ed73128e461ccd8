/*
 * Feeds a banner in which each page is a list of places, filling up to three fixed rows per page.
 * onCreateHolder inflates the page layout, and BannerViewHolder finds the rows' views once.
 * onBindView passes each present place, along with that row's views, to setItem. setItem writes
 * the tag, title and a percentage progress, and picks the tag background and progress drawable
 * from the tag text. Places after the third in a page are not shown.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.network.entity.PlaceModel
import com.fenvinia.news.R
import com.youth.banner.adapter.BannerAdapter

class PlaceBannerAdapter(datas: List<List<PlaceModel>>) :
    BannerAdapter<List<PlaceModel>, PlaceBannerAdapter.BannerViewHolder>(datas) {
    //创建ViewHolder,可以用viewType这个字段来区分不同的ViewHolder
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // Inflated with attach set to false, since the banner's RecyclerView adds the page view
        // itself.
        val inflate: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_ai_place_banner, parent, false)
        return BannerViewHolder(inflate)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: List<PlaceModel>,
        position: Int,
        size: Int
    ) {
        // Rows with a place are shown and the rest hidden, so a recycled page with fewer places
        // shows no rows left from an earlier page.
        if (data.size > 0) {
            holder.rl1.visibility = View.VISIBLE
            setItem(holder.tvTag1, holder.tvTitle1, holder.progressBar1, data[0])
        } else {
            holder.rl1.visibility = View.GONE
        }
        if (data.size > 1) {
            holder.rl2.visibility = View.VISIBLE
            setItem(holder.tvTag2, holder.tvTitle2, holder.progressBar2, data[1])
        } else {
            holder.rl2.visibility = View.GONE
        }
        if (data.size > 2) {
            holder.rl3.visibility = View.VISIBLE
            setItem(holder.tvTag3, holder.tvTitle3, holder.progressBar3, data[2])
        } else {
            holder.rl3.visibility = View.GONE
        }
    }

    /**
     * All twelve views are found once per holder, so binding a recycled page only sets values.
     */
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTag1: TextView = view.findViewById(R.id.tv_tag1)
        val tvTitle1: TextView = view.findViewById(R.id.tv_title1)
        val progressBar1: ProgressBar = view.findViewById(R.id.progressBar1)

        val tvTag2: TextView = view.findViewById(R.id.tv_tag2)
        val tvTitle2: TextView = view.findViewById(R.id.tv_title2)
        val progressBar2: ProgressBar = view.findViewById(R.id.progressBar2)

        val tvTag3: TextView = view.findViewById(R.id.tv_tag3)
        val tvTitle3: TextView = view.findViewById(R.id.tv_title3)
        val progressBar3: ProgressBar = view.findViewById(R.id.progressBar3)

        val rl1: View = view.findViewById(R.id.rl_1)
        val rl2: View = view.findViewById(R.id.rl_2)
        val rl3: View = view.findViewById(R.id.rl_3)
    }

    /**
     * Called once per visible row. It resets the tag and title text on every call, but the
     * background and progress drawable change only when the tag matches one of the four strings.
     * Otherwise the row keeps what it last had.
     */
    fun setItem(
        tvTag: TextView,
        tvTitle: TextView,
        progressBar: ProgressBar,
        placeModel: PlaceModel
    ) {
        tvTag.text = placeModel.ssd
        // The title begins with a run of spaces. The longest tag case below replaces it with a
        // longer run.
        tvTitle.text = "         " + placeModel.tjqmc
        // This is float division scaled to a percent and truncated: 30 over 120 gives 0.25, so the
        // progress is 25. If ssczl is zero, 0/0 gives NaN, which converts to 0, and a positive
        // sskl gives Int.MAX_VALUE, which the ProgressBar clamps to its max.
        progressBar.progress =
            ((placeModel.sskl.toFloat() / placeModel.ssczl.toFloat()) * 100).toInt()
        // Matched by exact string. Each of the four tags selects its own paired background and
        // progress drawable.
        when (placeModel.ssd) {
            "舒适" -> {
                tvTag.setBackgroundResource(R.drawable.round_2acea7_3dp_1234)
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(
                        BaseApplication.getInstance(),
                        R.drawable.place_progressbar_1
                    )
            }
            "一般" -> {
                tvTag.setBackgroundResource(R.drawable.round_279ced_3dp_1234)
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(
                        BaseApplication.getInstance(),
                        R.drawable.place_progressbar_2
                    )
            }
            "拥挤" -> {
                tvTag.setBackgroundResource(R.drawable.round_f4404e_3dp_1234)
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(
                        BaseApplication.getInstance(),
                        R.drawable.place_progressbar_4
                    )
            }
            "局部拥挤" -> {
                tvTag.setBackgroundResource(R.drawable.round_ff8737_3dp_1234)
                progressBar.progressDrawable =
                    ContextCompat.getDrawable(
                        BaseApplication.getInstance(),
                        R.drawable.place_progressbar_3
                    )
                // Only this case overwrites the title with a longer indent. Because the title is
                // reset before the when, a recycled row does not carry this indent into the other
                // cases.
                tvTitle.text = "               " + placeModel.tjqmc
            }
        }
    }

}
