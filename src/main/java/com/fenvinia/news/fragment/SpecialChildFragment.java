/*
 * Shows one column of a special topic: the toolbar carries the selected column's name, the back
 * button finishes the hosting activity, and a routed news-list fragment for that column fills the
 * fl_ container. initData relies on super.initData having set newEntity with a non-null selected
 * column, and marks the entity as the SPECIAL type once the list fragment is committed.
 */
package com.fenvinia.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentSpecialChildBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.SpecialDetailViewModel;

public class SpecialChildFragment extends BaseDetailFragment<FragmentSpecialChildBinding, SpecialDetailViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_special_child;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.toolbarTitle.setText(newEntity.getSelectColumn().getName());

        binding.imgBack.setOnClickListener(v->{
            getActivity().finish();
        });

        //请求列表
        NewsColumnModel model = new NewsColumnModel();
        model.setTitle(newEntity.getSelectColumn().getName());
        model.setId(newEntity.getSelectColumn().getUuid());

        // The list route receives the column model under the key "param", with the selected
        // column's uuid as its id and its name as its title.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/news/list/fgt")
                .withSerializable("param", model)
                .navigation();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace, not add, so the container ends up with this one list fragment even if initData
        // runs again.
        transaction.replace(R.id.fl_, fragment);
        transaction.commit();

        newEntity.setType(Constant.Type.SPECIAL);
    }
}
