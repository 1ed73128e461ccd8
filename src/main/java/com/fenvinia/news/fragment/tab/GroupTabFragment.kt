/*
 * Shows a column browser made of two linked ViewPagers: vp1 is a header of cover images with
 * reflections, and vp2 holds one fragment per column. initData asks the view model for the group
 * columns and observes mEvent; each non-empty list is stored in columnList, the requested column
 * is read from the activity intent, and initTab rebuilds both pagers and the horizontal progress
 * list. A page selected in vp1 moves vp2 and the progress highlight, and a page selected in vp2
 * moves vp1 back. hintChange places a hint image beside the centered cover. ShortCutOpen events
 * jump vp1 to a matching column.
 */
package com.fenvinia.news.fragment.tab

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.EventFactory
import com.fenvinia.common.util.dp2px
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.base.BaseTabFragment
import com.fenvinia.news.databinding.FragmentGroupTabBinding
import com.fenvinia.news.model.NewsColumnModel
import com.fenvinia.news.utils.CommonViewpager1Adapter
import com.fenvinia.news.viewmodel.NewsColumnViewModel

class GroupTabFragment : BaseTabFragment<FragmentGroupTabBinding, NewsColumnViewModel>() {
    /**
     * Column passed by the activity under "column_model"; initTab opens on the column whose id
     * matches it, and it stays null when no extra is given.
     */
    private var eventColumnModel: NewsColumnModel? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_group_tab
    }

    override fun initParam() {
        super.initParam()
        // The cast runs only after the null check, so a missing extra leaves the field null
        // instead of throwing.
        if (activity?.intent?.getSerializableExtra("column_model") != null) {
            eventColumnModel =
                activity?.intent?.getSerializableExtra("column_model") as NewsColumnModel
        }
    }

    override fun loadHead() {}
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        (viewModel as NewsColumnViewModel).getNetWorkGroupColumn()
        (viewModel as NewsColumnViewModel).mEvent.observe(this, Observer {
            if (null != it && it.isNotEmpty()) {
                columnList = it
                handleJump()
                initTab()
            }
        })
    }

    /**
     * Reads the intent again before each rebuild; if the extra is missing, the cast of null
     * throws, and the empty catch keeps the previous value.
     */
    private fun handleJump() {
        try {
            eventColumnModel =
                activity?.intent?.getSerializableExtra("column_model") as NewsColumnModel
        } catch (e: Exception) {
        }
    }

    /**
     * Replaced as a whole on each emission; the click lambda, hintChange and eventMessage read
     * this field, while each adapter keeps the list it was given.
     */
    var columnList: List<NewsColumnModel> = mutableListOf()
    private fun initTab() {
        binding.vp1.adapter = GroupHeadAdapter(
            binding.vp1, requireContext(), columnList
        ) { pos ->
            columnList[pos].let {
                binding.columnShare.setCurColumn(it)
                binding.columnShare.visibility =
                    if (binding.columnShare.visibility == View.GONE && it.canCreateShortCutOnDesk()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        val margin = DensityUtil.dip2px(context, 100F)
        binding.vp1.setPageTransformer(
            false,
            GalleryPageTransformer(margin.toFloat(), requireContext())
        )
        // Keeps every header page alive, so the page lookup in hintChange finds its view.
        binding.vp1.offscreenPageLimit = columnList.size

        binding.rvHeadProcess.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        val headProcessAdapter = GroupHeadProcessAdapter()
        binding.rvHeadProcess.adapter = headProcessAdapter
        headProcessAdapter.setList(columnList)
        binding.vp1.let {
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                } // not used

                // vp1 drives the other views. ViewPager does not call onPageSelected again when
                // currentItem is set to the page it already shows, so this listener and the one on
                // vp2 do not keep calling each other.
                override fun onPageSelected(position: Int) {
                    binding.columnShare.visibility = View.GONE
                    binding.vp2.currentItem = position
                    headProcessAdapter.selectPos = position
                    headProcessAdapter.notifyDataSetChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // The hint's position depends on the width of the centered cover, so it is
                    // hidden while dragging and placed again once scrolling settles.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        binding.ivHint.visibility = View.GONE
                    }

                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        hintChange(binding.vp1.currentItem)
                    }
                }
            })
        }

        binding.vp2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.vp1.currentItem = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }


        })

        // Defaults to the second page when no column matches the intent; with a single column,
        // ViewPager clamps it to 0. For ids [a, b, c] and an intent id of c, selectI becomes 2; if
        // ids repeat, the last match wins.
        var selectI = 1
        val fragmentList = mutableListOf<Fragment>()
        columnList.forEachIndexed { index, newsColumnModel ->
            fragmentList.add(viewModel.getColumnFragment(newsColumnModel, false))
            if (newsColumnModel.id == eventColumnModel?.id) {
                selectI = index
            }
        }
        binding.vp2.adapter = CommonViewpager1Adapter(childFragmentManager, fragmentList)
        // Keeps every column fragment alive, so switching pages never recreates one.
        binding.vp2.offscreenPageLimit = fragmentList.size
        // Selecting the header page fires onPageSelected, which moves vp2 to the same index.
        binding.vp1.currentItem = selectI
        binding.vp1.postDelayed({
        }, 500)
    }

    /**
     * Inner class, so it can reach binding and hintChange. Each page is an inflated
     * item_group_head view, and that view is also the key object that isViewFromObject compares
     * against.
     */
    inner class GroupHeadAdapter(
        val viewpager: ViewPager,
        val context: Context,
        val data: List<NewsColumnModel>,
        val clickListener: (pos: Int) -> Unit
    ) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val convertView =
                LayoutInflater.from(context).inflate(R.layout.item_group_head, container, false)
            convertView.tag = position
            val ivHead = convertView.findViewById<ImageView>(R.id.iv_cover)
            val ivR = convertView.findViewById<ImageView>(R.id.iv_r)
            val item = data[position]
            ivHead.setOnClickListener {
                clickListener.invoke(position)
            }
            // Once the bitmap loads, the cover and its reflection are set, and the cover's width
            // is scaled to keep the image's aspect ratio at a height of 48dp. For example, a
            // 300×150 image gets the pixel width of 96dp.
            Glide.with(context).asBitmap().load(item.coverImageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        ivHead.setImageBitmap(resource)
                        ivR.setImageBitmap(createReflectedOnlyImage(resource))
                        val lp = ivHead.layoutParams as RelativeLayout.LayoutParams
                        lp.width =
                            (48f.dp2px(context) * resource.width / resource.height)
                        ivHead.layoutParams = lp
                        // Waits 150 ms so layout can apply the new width before hintChange
                        // measures it; a cover that has not been measured yet has width 0, and the
                        // hint is then hidden.
                        if (position == binding.vp1.currentItem) {
                            ivHead.postDelayed({
                                hintChange(position)
                            }, 150)
                        }
                    }

                    // Nothing is cleared here, so the loaded bitmaps stay in the ImageViews.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
            container.addView(convertView)
            return convertView
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Flips the image vertically, then squeezes the whole flipped image into a quarter of its
         * height instead of cropping it, and fades it out with an alpha gradient. A 400×200 cover
         * gives a 400×50 reflection.
         */
        fun createReflectedOnlyImage(original: Bitmap): Bitmap {
            val reflectionHeight = original.height / 4
            val matrix = Matrix()
            matrix.preScale(1f, -1f)
            val source = Bitmap.createBitmap(
                original,
                0,
                0,
                original.width,
                original.height,
                matrix,
                false
            )
            val reflectionImage = Bitmap.createBitmap(
                original.width, reflectionHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(reflectionImage)
            val reflectionSource =
                Bitmap.createScaledBitmap(source, original.width, reflectionHeight, true)
            canvas.drawBitmap(reflectionSource, 0f, 0f, null)
            // The pixels are already drawn into reflectionImage, so both intermediate bitmaps can
            // be recycled.
            source.recycle()
            reflectionSource.recycle()
            val defaultPaint = Paint()
            // The alpha stays at its starting value for the top 30% of the height, then falls to
            // zero at the bottom edge.
            val shader = LinearGradient(
                0F, 0F, 0F, reflectionHeight.toFloat(),
                intArrayOf(0x50ffffff, 0x00ffffff),
                floatArrayOf(0.3f, 1F),
                Shader.TileMode.CLAMP
            )
            defaultPaint.setShader(shader)
            // DST_IN keeps the drawn reflection but scales it by the paint's alpha, so only the
            // gradient's alpha matters and its white color does not.
            defaultPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            canvas.drawRect(
                0F, 0F, original.width.toFloat(),
                reflectionHeight.toFloat(), defaultPaint
            )
            return reflectionImage
        }
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        super.eventMessage(event)
        // A null event throws here. Only ShortCutOpen with value 0 is handled: vp1 moves to the
        // column with the matching id, and onPageSelected then moves vp2. If no id matches, the
        // page does not change; if ids repeat, the last match wins.
        when (event!!.type) {
            EventMessage.EventType.ShortCutOpen -> {
                if (event.model.value == 0) {
                    columnList.forEachIndexed { index, newsColumnModel ->
                        if (newsColumnModel.id == event.model.id) {
                            binding.vp1.currentItem = index
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    //不是RecyclerView需要手动调用更新
    fun hintChange(currentItem: Int) {
        // Finds the page view by the position tag set in instantiateItem, because ViewPager
        // children are held in insertion order, not page order. offscreenPageLimit covers the
        // whole list, so every page view is present.
        val iv =
            binding.vp1.findViewWithTag<View>(currentItem).findViewById<ImageView>(R.id.iv_cover)
        // The hint is shown only for columns that allow a shortcut and only after the cover has a
        // measured width. Its left margin assumes the cover is centered on the screen and puts the
        // hint 5dp to the right of the cover's edge. For example, with a 1080 px screen and a 240
        // px cover, the margin is (1080 − 240) / 2 + 240 = 660 px plus 5dp, and the top margin is
        // 20dp.
        if (columnList[currentItem].canCreateShortCutOnDesk()
            && iv.width != 0
        ) {
            binding.ivHint.visibility = View.VISIBLE
            val lp = binding.ivHint.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(
                (DensityUtil.getScreenWidth(requireContext()) - iv.width) / 2 + iv.width + 5f.dp2px(
                    requireContext()
                ), 20f.dp2px(requireContext()), 0, 0
            )
            binding.ivHint.layoutParams = lp
        } else {
            binding.ivHint.visibility = View.GONE
        }
    }
}
