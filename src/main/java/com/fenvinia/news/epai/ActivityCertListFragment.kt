/*
 * Shows a paged list of activity certificates. Each page comes from the view model by page number.
 * Tapping a row opens that certificate's picture in the photo viewer. The list reloads when the
 * fragment first initialises and again whenever a login or logout event arrives.
 */
package com.fenvinia.news.epai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.EventFactory
import com.fenvinia.network.entity.CertModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.MyCertAdapter
import com.fenvinia.news.databinding.FragmentCertListBinding
import com.fenvinia.news.model.NewsImageModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.NewsListViewModel

class ActivityCertListFragment : BaseRecyclerViewFragment<FragmentCertListBinding, NewsListViewModel>() {
    override fun needShowUnLogin(): Boolean = true
    override fun initAdapter() {
        mAdapter = MyCertAdapter().apply {
            // Open the certificate picture in the photo viewer
            setOnItemClickListener { _, _, i ->
                val model = this.getItem(i) as CertModel
                // The viewer receives a one-element list in which only imageUrl is set, taken from
                // the tapped certificate's certpicurl.
                val list = ArrayList<NewsImageModel>().apply {
                    add(NewsImageModel().apply {
                        imageUrl = model.certpicurl
                    })
                }
                activity!!.startActivity(DetailUtils.getPhotoActivityIntent(list))
            }
        }
    }

    override fun getData(page: Int) {
        // The page number from the base class is passed through unchanged to the view model's
        // certificate query.
        viewModel.getActivityCertListBy(page)
    }
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_cert_list

    override fun initVariableId(): Int = BR.viewModel

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>?) {
        // The super call runs first so the base fragment still handles every event. This override
        // adds a reload only for the two session events.
        super.eventMessage(event)
        // The safe-call checks make a null event match neither type, so nothing is reloaded.
        if (event?.type == EventMessage.EventType.LOGIN || event?.type == EventMessage.EventType.LOGOUT) {
            refresh()
        }
    }

    override fun initData() {
        // refresh runs after the base initialisation so the first page loads once the fragment's
        // setup is done.
        super.initData()
        refresh()
    }
}
